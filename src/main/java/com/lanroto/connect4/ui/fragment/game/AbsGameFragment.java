/*
 * Base fragment for one Connect Four round. It inflates the game layout and sends board column
 * taps into the shared Game. It reacts to the Game's listener callbacks by drawing chips, passing
 * turns and scoring finished rounds. After each board change, onBoardChanged either calls
 * switchTurn, which flips lastPlayer and sets touch, or calls processTurn, which credits the
 * winner, highlights cells and counts rounds toward an interstitial ad. Subclasses must assign
 * gameState and call startGame or setupGame before play, because nearly every method dereferences
 * gameState, its players and the uiHelper built in onActivityCreated.
 */
package com.lanroto.connect4.ui.fragment.game;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import butterknife.BindView;
import butterknife.OnClick;

import com.lanroto.connect4.R;
import com.lanroto.connect4.ads.AdsFacade;
import com.lanroto.connect4.common.DeviceUtils;
import com.lanroto.connect4.common.GamePreferences;
import com.lanroto.connect4.engine.Cell;
import com.lanroto.connect4.engine.Move;
import com.lanroto.connect4.engine.Player;
import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.game.GameListener;
import com.lanroto.connect4.helper.AbsGameUIHelper;
import com.lanroto.connect4.helper.GameUIHelper;
import com.lanroto.connect4.helper.GameUITabletHelper;
import com.lanroto.connect4.ui.activity.AbsHomeActivity;
import com.lanroto.connect4.ui.activity.FragmentListener;
import com.lanroto.connect4.ui.component.BoardHolesView;
import com.lanroto.connect4.ui.component.BoardView;
import com.lanroto.connect4.ui.fragment.BaseFragment;
import com.lanroto.connect4.ui.fragment.game.modes.local.PlayerColorFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbsGameFragment extends BaseFragment
        implements GameListener, BoardHolesView.BoardHolesListener {

    private static final String TAG = "AbsGameFragment";

    /**
     * Set by the binding class and cleared by its unbind, which is why the dialog dismiss
     * listeners check it for null before restarting the animation.
     */
    @BindView(R.id.board_view) public BoardView mBoardView;

    public FragmentListener listener;
    public AbsHomeActivity homeActivity;

    protected Game gameState;
    protected AbsGameUIHelper uiHelper;
    /**
     * Despite its name, this is true when the round is over, because onBoardChanged stores
     * isGameOver() in it. It decides whether winning animations pause and resume around dialogs,
     * and whether restartGame must hand the turn on.
     */
    protected boolean isPlayerTurn;

    /**
     * Number of scored rounds between interstitial ads, read in loadAdInterval and compared for
     * equality with gamesPlayed in processTurn.
     */
    private int interstitialInterval;

    AdsFacade interstitialAds;

    /**
     * Rounds scored since the last ad; processTurn resets it to zero when it reaches
     * interstitialInterval.
     */
    private int gamesPlayed = 0;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared final, so every subclass shares this one layout and differs only in the views
        // it binds from it.
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mBoardView.setBoardListener(this);
        // Taps stay off until players exist and enableTouchIfPlayable or switchTurn turns them
        // back on.
        setTouchEnabled(false);

        FragmentActivity activity = getActivity();
        // homeActivity stays null under any other host, and the dialog, exit and onDestroyView()
        // code use it directly.
        if (activity instanceof AbsHomeActivity) {
            homeActivity = (AbsHomeActivity) activity;
        }

        // Tablets get their own helper; both helpers wrap the same view.
        if (DeviceUtils.isTablet(getContext())) {
            uiHelper = new GameUITabletHelper(getContext(), getView());
        } else {
            uiHelper = new GameUIHelper(getContext(), getView());
        }

        interstitialAds = new AdsFacade(getActivity());
        // Reads the interval before any round is scored, so the first comparison in processTurn
        // uses a loaded value.
        loadAdInterval();
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog registered through setActiveDialog before the view goes away.
        homeActivity.dismissDialog();
        super.onDestroyView();
    }

    /**
     * Enables touch on the {@link BoardView} when the current player may play.
     */
    public void enableTouchIfPlayable() {
        // load the ad only when nothing was purchased
        if (!GamePreferences.sInstance.isPurchased() && homeActivity != null) {
            interstitialAds.loadAd();
        }

        // Taps are allowed when both players share this device or the last turn is complete;
        // otherwise they stay off until that turn finishes.
        setTouchEnabled(gameState.isSamePhone() || gameState.isLastTurnComplete());
    }

    public void restartGame() {
        // Chips are removed with the flag true here, but with false in exitGame. Then the helper,
        // the move list and the board are all reset.
        mBoardView.removeChips(true);
        uiHelper.onReset();

        // The mode view is shown and the retry view hidden only when the helper reports the round
        // as finished.
        if (uiHelper.mIsGameOver) {
            uiHelper.mModeView.setVisibility(View.VISIBLE);
            uiHelper.mRetryView.setVisibility(View.INVISIBLE);
        }

        gameState.moves.clear();
        gameState.board.reset();

        // Mid-round, isPlayerTurn is false, so lastPlayer keeps the turn. After a finished round,
        // lastPlayer is the one who made the final move, so switchTurn gives the new round to the
        // other player.
        if (isPlayerTurn) {
            isPlayerTurn = false;
            switchTurn();
        }
    }

    @OnClick(R.id.home_menu)
    public void onMenuClicked() {
        // Pauses the winning animation while the dialog is open; the dismiss listener restarts it
        // if the round is still over.
        if (isPlayerTurn) {
            mBoardView.cancelWinningAnimation();
        }

        final com.afollestad.materialdialogs.f dialog = new com.afollestad.materialdialogs.f.a_2(homeActivity)
                .b()
                .a(R.string.app_name)
                .e(R.string.no)
                .d(R.string.yes)
                .b(R.string.menu_content)
                .a(new com.afollestad.materialdialogs.f.b_2() {
                    @Override public final void a(com.afollestad.materialdialogs.f dialog) {
                        super.a(dialog);
                        // Touch is turned off before exitGame, so no column tap can reach the
                        // board while it is being cleared.
                        AbsGameFragment.this.setTouchEnabled(false);
                        AbsGameFragment.this.exitGame();
                    }
                })
                .a(new DialogInterface.OnDismissListener() {
                    @Override public final void onDismiss(DialogInterface dialog) {
                        if (AbsGameFragment.this.mBoardView != null && isPlayerTurn) {
                            AbsGameFragment.this.mBoardView.startWinningAnimation();
                        }
                    }
                })
                .e();

        // Registered so onDestroyView() can dismiss it.
        setActiveDialog(dialog);
    }

    public void exitGame() {
        // Subclasses override this to add their own cleanup after the chips are removed and the
        // home activity is told.
        mBoardView.removeChips(false);

        homeActivity.onHomeReady();
    }


    public final void showPlayerMarker() {
        uiHelper.onGameFinish();
    }

    public final void hidePlayerMarker() {
        uiHelper.onGameStart();
    }

    @OnClick(R.id.game_retry)
    public void onResetClick() {
        if (isPlayerTurn) {
            mBoardView.cancelWinningAnimation();
        }

        final com.afollestad.materialdialogs.f dialog =
                new com.afollestad.materialdialogs.f.a_2(homeActivity)
                        .b()
                        .a(R.string.app_name)
                        .b(R.string.reset_content)
                        .e(R.string.no)
                        .d(R.string.yes)
                        .a(new com.afollestad.materialdialogs.f.b_2() {
                            @Override public final void a(com.afollestad.materialdialogs.f dialog) {
                                super.a(dialog);
                                // Unlike the menu dialog, this leaves touch as it is. restartGame
                                // only changes touch through switchTurn, when the round had ended.
                                AbsGameFragment.this.restartGame();
                            }
                        })
                        .a(new DialogInterface.OnDismissListener() {
                            @Override public final void onDismiss(DialogInterface dialog) {
                                if (AbsGameFragment.this.mBoardView != null && isPlayerTurn) {
                                    AbsGameFragment.this.mBoardView.startWinningAnimation();
                                }
                            }
                        })
                        .e();

        setActiveDialog(dialog);
    }

    // BoardHole callback
    @Override public void onColumnSelected(int index) {
        // Each tapped column is played at once. Disallowed taps depend on setTouchEnabled having
        // switched the board off.
        playMove(index);
    }

    protected final void playMove(int column) {
        // The piece carries the symbol of lastPlayer, which after switchTurn is the player whose
        // turn it is.
        char player = gameState.lastPlayer.symbol;
        gameState.dropPiece(column, player);
    }

    // GameListener implementation
    @Override
    public void onMovesLoaded(List<Move> previousMoves) {
    }

    @Override
    public final void onMoveAdded(Move move) {
        // Animated, unlike the chips replayed by SingleGameFragment.onMovesLoaded.
        mBoardView.addChip(move, true);
    }

    @Override
    public final void onMoveRemoved(Move lastMove) {
        mBoardView.removeChip(lastMove);
    }

    @Override
    public void onReset() {
    }

    /**
     * Called after a player action is finished with the current {@code Board} state
     * checks for the winner and alert the user.
     */
    @Override
    public final void onBoardChanged() {
        // When isGameOver() is true the round is scored through processTurn with touch off.
        // Otherwise the turn passes to the other player.
        isPlayerTurn = gameState.isGameOver();
        if (isPlayerTurn) {
            setTouchEnabled(false);
            processTurn();
        } else {
            switchTurn();
        }
    }

    protected void switchTurn() {
        // switch between players
        // lastPlayer must be player1 or player2 by reference; any other object becomes player1.
        gameState.lastPlayer = gameState.lastPlayer == gameState.player1 ? gameState.player2
                : gameState.player1;
        // Recomputes touch for the new player with the same rule as enableTouchIfPlayable.
        setTouchEnabled(gameState.isSamePhone() || gameState.isLastTurnComplete());

        uiHelper.setCurrentPlayer(gameState.lastPlayer.symbol);
    }

    protected final void setTouchEnabled(boolean isEnabled) {
        mBoardView.setIsTouchEnabled(isEnabled);
    }

    /**
     * @return {@code true} when the next player is the winner, false otherwise
     */
    protected boolean processTurn() {
        final char winnerSymbol = gameState.board.checkWinner();
        // Only '1' and '2' add a point. Any other symbol leaves both scores unchanged, but the
        // scores, winning cells and winner display still update below.
        final Cell[] winningCells = gameState.board.winningCellsFor(winnerSymbol);

        if (winnerSymbol == '1') {
            gameState.player1.addScore();
        } else if (winnerSymbol == '2') {
            gameState.player2.addScore();
        }

        uiHelper.setScores(gameState.player1.score, gameState.player2.score);

        mBoardView.showWinningCells(winningCells);
        ++gamesPlayed;

        // shows the interstitial ad every x games
        if (gamesPlayed == interstitialInterval) {
            loadAdInterval();
            gamesPlayed = 0;

            // show the ad once the timer completes
            Observable.timer(1, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override public final void onNext(Long value) {
                        }

                        @Override public final void onError(Throwable e) {
                        }

                        @Override public final void onCompleted() {
                            interstitialAds.showAd();
                        }
                    });
        }

        // True when gameState.nextPlayer() holds the winning symbol. The result is also returned,
        // so subclasses can act on it.
        final boolean playAgain = gameState.nextPlayer().symbol == winnerSymbol;
        // Stops the indicator for lastPlayer only when playAgain is false and this fragment is not
        // a PlayerColorFragment.
        if (!playAgain && !(this instanceof PlayerColorFragment)) {
            uiHelper.animatePlayerIndicator(gameState.lastPlayer.symbol, false);
        }

        uiHelper.showWinner(winnerSymbol, playAgain, this instanceof PlayerColorFragment);
        return playAgain;
    }

    private void loadAdInterval() {
        com.google.firebase.d.a_2 remoteConfig = com.google.firebase.d.a_2.a();
        // Reads the value under this key and namespace and casts it to int. It is kept until the
        // next reload in processTurn.
        interstitialInterval = (int) remoteConfig.a("interstitial_every_x_games", "configns:firebase");
    }

    protected final void setActiveDialog(com.afollestad.materialdialogs.f dialog) {
        // homeActivity holds a single dialog field, so each new dialog replaces the one tracked
        // before it.
        homeActivity.dialog = dialog;
    }

    protected final void startGame(Player player1, Player player2) {
        // player1 is both the first player and the first to move.
        setupGame(player1, player2, player1);
    }

    protected final void setupGame(Player player1, Player player2, Player lastPlayer) {
        gameState.player1 = player1;
        gameState.player2 = player2;
        // Pass player1 or player2 itself as lastPlayer; it becomes the player to move and gets the
        // current-player indicator. Scores already on the players are shown as they are.
        gameState.lastPlayer = lastPlayer;

        uiHelper.setCurrentPlayer(lastPlayer.symbol);
        uiHelper.setPlayerDrawables(player1.color, player2.color);
        uiHelper.setScores(player1.score, player2.score);
    }

}
