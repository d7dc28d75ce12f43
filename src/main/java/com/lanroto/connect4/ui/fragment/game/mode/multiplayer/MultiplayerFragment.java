/*
 * Base for networked matches: a subclass supplies the connection helper through loadAdInterval,
 * which is connected once the view is prepared and disconnected in onDestroyView. Moves and reset
 * signals share one integer channel, presenter.onFailure: a column for each local move, -1 to ask
 * for a reset and -2 to confirm one. Incoming moves arrive at onStatusCode and signals at onError.
 * The match begins in onSignInFailure, where the connection state decides who moves first.
 */
package com.lanroto.connect4.ui.fragment.game.mode.multiplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.afollestad.materialdialogs.f;
import com.lanroto.connect4.R;
import com.lanroto.connect4.common.ProgressDialogHelper;
import com.lanroto.connect4.engine.HumanPlayer;
import com.lanroto.connect4.engine.Player;
import com.lanroto.connect4.online.games.signin.BaseSignInHelper;
import com.lanroto.connect4.online.games.signin.GameEventListener;
import com.lanroto.connect4.ui.fragment.game.mode.GameModeFragment;

/**
 * Gestiona un juego multijugador
 */
public abstract class MultiplayerFragment extends GameModeFragment implements GameEventListener {
	
	protected BaseSignInHelper presenter;
	
	private boolean resetRequested;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		//Prepara la vista
		uiHelper.mIsGameOver = true;
		uiHelper.mModeView.setImageResource(mode.iconSmall);
		uiHelper.mModeView.setVisibility(View.VISIBLE);
		uiHelper.mLevelView.setVisibility(View.GONE);
		uiHelper.mRetryView.setVisibility(View.INVISIBLE);
		
		//Conecta con los servicios
		presenter = loadAdInterval();
		// Connects only after the presenter is assigned and the mode view is set up, because the
		// helper reports back through this fragment's callbacks.
		presenter.connect();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The presenter is null until onActivityCreated assigns it, so results are passed on only
		// once a helper exists.
		if(presenter != null) {
			presenter.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public final void onDestroyView() {
		if(presenter != null) {
			presenter.disconnect();
		}
		super.onDestroyView();
	}

	@Override
	public final void onColumnSelected(int column) {
		// Applies the move locally first, then sends the column (0 or more) to the opponent on the
		// channel that also carries -1 and -2.
		super.onColumnSelected(column);
		
		//Envía la columna al adversario
		presenter.onFailure(column);
	}
	
	@Override
	public final void onMessage(String message) {
		homeActivity.dismissDialog();
		
		//Muestra el error
		if(message == null) {
			message = homeActivity.getString(R.string.error_generic);
		}
		
		Context context = homeActivity;
		f.b_2 dialogCallback = new f.b_2() {
			@Override
			public final void a(f dialog) {
				super.a(dialog);
				homeActivity.onErrorDismissed();
			}
		};
		
		f dialog = new f.a_2(context).b().a(R.string.error_title).a(message).b(context.getString(R.string.ok))
				.d().a(dialogCallback).e();
		setActiveDialog(dialog);
	}
	
	/**
	 * Crea la instancia de {@link BaseSignInHelper}
	 * 
	 * @return La instancia a setear en el presenter
	 */
	protected abstract BaseSignInHelper loadAdInterval();
	
	@Override
	public void onSignInSuccess() {
		//Nada
	}
	
	@Override
	public final void onSignInFailure() {
		homeActivity.dismissDialog();
		
		//Habilita la partida
		Player player1;
		HumanPlayer player2;
		// Despite its name, this method starts the match. turnPhase 1 marks the side that
		// switchTurn animates as the opponent: when connected, player1 (red) gets 0 and player2
		// gets 1; when not connected, the reverse.
		if(presenter.isConnected()) {
			player1 = new HumanPlayer('1', ContextCompat.getColor(homeActivity, R.color.red), 0);
			player2 = new HumanPlayer('2', ContextCompat.getColor(homeActivity, R.color.yellow), 1);
		}
		else {
			player1 = new HumanPlayer('1', ContextCompat.getColor(homeActivity, R.color.red), 1);
			player2 = new HumanPlayer('2', ContextCompat.getColor(homeActivity, R.color.yellow), 0);
		}
		startGame(player1, player2);
		
		//Prepara la escena
		if(player1.turnPhase == 1) {
			uiHelper.setYourTurnVisible(false);
			uiHelper.animatePlayerIndicator(player1.symbol, true);
		}
		else {
			uiHelper.setYourTurnVisible(true);
		}
		homeActivity.onGameFragmentShown();
	}
	
	@Override
	public void onSignOut() {
		homeActivity.dismissDialog();
		
		//Muestra el error diálogo
		f dialog = new f.a_2(homeActivity).b().a(R.string.end_of_game)
				.b(R.string.player_left_game).d(R.string.ok).d()
				.a(new f.b_2() {
					@Override
					public final void a(f dialog) {
						super.a(dialog);
						exitGame();
					}
				}).e();
		setActiveDialog(dialog);
	}
	
	private f.j cancelListener = new f.j() {
		@Override
		public final void a() {
			presenter.disconnect();
		}
	};
	
	@Override
	public final void onLeaderboardState(String message, boolean cancelabe) {
		//Muestra el diálogo
		f loadingDialog = ProgressDialogHelper.createProgressDialog(homeActivity, message, 
				cancelabe ? cancelListener : null);
		setActiveDialog(loadingDialog);
	}
	
	@Override
	public final void onStatusCode(int handValue) {
		playMove(handValue);
	}
	
	@Override
	public final void restartGame() {
		// Repeated taps while a request is pending send nothing more.
		if(resetRequested) {
			return;
		}
		
		//Solicita el reinicio al adversario (-1)
		resetRequested = true;
		// -1 asks the opponent to reset; the waiting dialog stays until onError receives -2 or a
		// crossing -1.
		presenter.onFailure(-1);
		

		//Muestra el dialogo
		f dialog  = new f.a_2(homeActivity).b().a(R.string.progress_title)
				.b(R.string.game_reset_waiting).c().e();
		setActiveDialog(dialog);
	}
	
	@Override
	public final void switchTurn() {
		super.switchTurn();
		// Read after super.switchTurn has moved the turn on; this one value drives both
		// indicators.
		boolean isPlayerTurn = gameState.isLastTurnComplete();
		
		char symbol = (gameState.player1.turnPhase == 1 ? gameState.player1 : gameState.player2).symbol;
		uiHelper.setYourTurnVisible(isPlayerTurn); //Actualiza el indicador
		uiHelper.animatePlayerIndicator(symbol, !isPlayerTurn);//Actualiza el indicador adversario, se usa NOT porque indica que no es tu turno
	}
	
	void finishReset(boolean sender) {
		homeActivity.dismissDialog();
		// Resets the board before clearing the flag. Only the side that accepted a request sends
		// -2, so each reset is confirmed once.
		super.restartGame();
		resetRequested = false;
		
		if(sender) {
			//Avisa que está listo (-2)
			presenter.onFailure(-2);
		}
	}
	
	@Override
	public final void onError(int state) {
		switch(state) {
		// -2 means the opponent accepted our -1, so this side resets without replying.
		case -2:
			//El adversario aceptó el reinicio
			homeActivity.dismissDialog();
			resetRequested = false;
			super.restartGame();
			break;
		case -1:
			//El adversario solicita el reinicio
			homeActivity.dismissDialog();
			
			// If both players asked at once, each has sent -1 and then receives the other's. For
			// example, A and B both tap retry; A gets B's -1 with resetRequested true and resets
			// through finishReset(false), sending no -2, and B does the same.
			if(!resetRequested) {
				//Muestra un diálogo con la selección
				f dialog = new f.a_2(homeActivity).b().a(R.string.end_of_game)
						.b(R.string.game_reset_request).d(R.string.accept).e(R.string.refuse)
						.d().a(new AcceptResetListener(this))
						.b(new RefuseResetListener(this)).e();
				setActiveDialog(dialog);
			}
			else {
				finishReset(false);
			}
			break;
		default:
			break;
		}
	}
}
