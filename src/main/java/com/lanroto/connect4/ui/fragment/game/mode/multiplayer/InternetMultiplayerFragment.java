package com.lanroto.connect4.ui.fragment.game.mode.multiplayer;

import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.f;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.d;
import com.lanroto.connect4.R;
import com.lanroto.connect4.online.games.signin.BaseSignInHelper;
import com.lanroto.connect4.online.games.signin.SignInManager;
import com.lanroto.connect4.multiplayer.realtime.RealTimeGame;
import com.lanroto.connect4.multiplayer.realtime.ScoreResultCallback;

/**
 * Gestiona un modo de juego por internet
 */
public final class InternetMultiplayerFragment extends MultiplayerFragment {
	
	private Invitation invitation;

	/**
	 * Counts wins by this fragment instance and starts at zero. The running total is submitted as
	 * the score.
	 */
	private long turnCount;
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		// Null unless the fragment was created by newInvitationInstance. Read before super.c, whose
		// connect reports a signed-in player at once.
		invitation = (Invitation) getArguments().getParcelable(BUNDLE_INVITATION_ARG);
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected final BaseSignInHelper loadAdInterval() {
		return new RealTimeGame(homeActivity, this);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Progress is dismissed for every result, before the result code is checked.
		homeActivity.dismissDialog();
		if (resultCode == 10001) {
			// Desconecta para evitar errores futuros.
			SignInManager.signOut();
		} 
	}
	
	@Override
	public final void onSignInSuccess() {
		homeActivity.dismissDialog();
		
		//Carga la clasificación y verifica si recibió una invitación
		RealTimeGame session = (RealTimeGame) presenter;
		com.google.android.gms.games.a_2.i.b(session.apiClient, 
				session.activity.getString(R.string.leaderboard_ranking_id))
			.a(new ScoreResultCallback(session));
		// With an invitation, the game is joined directly and the choice dialog is skipped. The
		// progress dialog cannot be cancelled.
		if(invitation != null) {
			//Informa que se está realizando la inicialización
			onLeaderboardState(getString(R.string.init_occuring), false);
			
			//Invitación recibida, intenta iniciar el juego
			session = (RealTimeGame) presenter;
			d.a_2 builder = d.a(session);
			builder.c = session;
			builder.b = session;
			builder.a(invitation.c());
			com.google.android.gms.games.a_2.l.b(session.apiClient, builder.a());
		}
		else {
			//Muestra el diálogo
			f dialog =  new f.a_2(homeActivity).a(R.string.multiplayer_online_title).b()
					.c(R.array.multiplayer_online_choices).a(new f.e() {
						@Override
						public final void a(int which) {
							RealTimeGame session = (RealTimeGame) presenter;
							switch(which) {
							// Choice indexes: 1 is the invitation screen, 2 is the selection
							// screen, and anything else is a quick match.
							case 1:
								//Muestra la pantalla de invitación
								Intent intent = com.google.android.gms.games.a_2.l.a(session.apiClient);
								session.activity.startActivityForResult(intent, 10000);
								break;
							case 2:
								//Muestra la pantalla de selección
								intent = com.google.android.gms.games.a_2.j.a(session.apiClient);
								session.activity.startActivityForResult(intent, 10001);
								break;
							default:
								//Búsqueda rápida de partida
								Bundle rule = d.a(1, 1, 0L);
								d.a_2 builder = d.a(session);
								builder.c = session;
								builder.b = session;
								builder.j = rule;
								com.google.android.gms.games.a_2.l.a(session.apiClient, builder.a());
								break;
							}
							//Inicializa una partida, muestra un diálogo de progreso
							onLeaderboardState(homeActivity.getString(R.string.init_occuring), false);
						}
			}).e();
			setActiveDialog( dialog);
		}
	}
	
	@Override
	public final boolean processTurn() {
		// Score and achievements change only when super reports a win. Each win adds one step to
		// all three achievements.
		boolean winner = super.processTurn();
		if(winner) {
			recordWin();
			
			//Registra el logro
			SignInManager.incrementAchievement(getString(R.string.achievement_10_won_games));
			SignInManager.incrementAchievement(getString(R.string.achievement_50_won_games));
			SignInManager.incrementAchievement(getString(R.string.achievement_100_won_games));
		}
		return winner;
	}
	
	@Override
	public final void onSignOut() {
		//Registra la victoria
		if(!isPlayerTurn) {
			recordWin();
		}
		
		super.onSignOut();
	}
	
	private void recordWin() {
		//Actualiza la puntuación
		turnCount += 1;
		RealTimeGame session = (RealTimeGame) presenter;
		session.submitScore(turnCount);
	}
}
