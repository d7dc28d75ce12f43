/*
 * Plays a game against the computer on top of AbsGameFragment. The difficulty from the arguments
 * builds the Game. After the first layout, the players are created, the game is restored or
 * started, and the host listener is told. Whenever the turn falls to a player with turnPhase 1,
 * scheduleComputerMove computes its column off the main thread and plays it after a delay. Undo
 * and view teardown can cancel that pending move through the stored subscription. Rounds that the
 * base reports as playAgain unlock achievements.
 */
package com.lanroto.connect4.ui.fragment.game;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;


import butterknife.BindView;
import butterknife.OnClick;

import com.lanroto.connect4.R;
import com.lanroto.connect4.common.GamePreferences;
import com.lanroto.connect4.engine.ComputerPlayer;
import com.lanroto.connect4.engine.HumanPlayer;
import com.lanroto.connect4.engine.Move;
import com.lanroto.connect4.engine.Player;
import com.lanroto.connect4.engine.SavedGame;
import com.lanroto.connect4.game.Game;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.online.games.signin.SignInManager;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Human against computer. player1 is the human '1', player2 the ComputerPlayer. An unfinished game
 * is saved to preferences in onPause() and replayed on the next layout.
 */
public class SingleGameFragment extends AbsGameFragment {

    /**
     * Shown in onViewCreated and in restartGame, and hidden once a round is scored, so a finished
     * round cannot be undone.
     */
    @BindView(R.id.game_undo) View mUndoView;

    private Difficulty level;
    private Subscription gameSubscription;
    /**
     * Set by exitGame, so onPause does not write back the state that exitGame has just cleared.
     */
    private boolean gameExited;


    public static SingleGameFragment newInstance(Difficulty level) {
        final SingleGameFragment fragment = new SingleGameFragment();

        final Bundle args = new Bundle();
        // The key must match the one read in onActivityCreated().
        args.putSerializable("BUNDLE_LEVEL_ARG", level);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Expects the arguments set by newInstance.
        level = (Difficulty) getArguments().getSerializable("BUNDLE_LEVEL_ARG");
        uiHelper.setLevel(level);

        // Created after super.onActivityCreated, so uiHelper already exists. Setting the listener
        // routes the Game's callbacks into this fragment.
        gameState = new Game(level);
        gameState.listener = this;
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUndoView.setVisibility(View.VISIBLE);

        // set up the players once the first layout pass is done
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removed first so the setup runs once. Without this, every later layout pass
                // would rebuild the players and replay the moves again.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // compute all the player stuff
                final SavedGame savedGame =
                        GamePreferences.sInstance.getGameState();
                final Player player1 = new HumanPlayer('1',
                        ContextCompat.getColor(getContext(), R.color.red));
                // The computer searches the same board object the game plays on, to the depth set
                // by the level.
                Player player2 = new ComputerPlayer(gameState.board, level.depth,
                        ContextCompat.getColor(getContext(), R.color.yellow));

                if (savedGame != null) {
                    player1.score = savedGame.moveCount;
                    player2.score = savedGame.lastColumn;

                    // A saved finished flag gives the turn to the human; otherwise the computer is
                    // the player to move.
                    Player lastPlayer = savedGame.finished ? player1 : player2;
                    setupGame(player1, player2, lastPlayer);

                    // simulate all previous moves
                    gameState.loadMoves(savedGame.grid);
                } else {
                    startGame(player1, player2);
                }

                // start the game when ready
                if (listener != null) {
                    // setupGame and startGame leave touch off, so the board stays locked until the
                    // host reacts to onFragment.
                    listener.onFragment(SingleGameFragment.this);
                }
            }
        });
    }

    /**
     * Stores the current state of the game in preferences.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (!gameExited) {
            // Saved on every pause, including mid-round, unless exitGame ran first.
            GamePreferences.sInstance.setGameState(gameState.getGameState());
        }
    }

    /**
     * Cancels a pending computer move with the view, so it cannot land on a board that is gone.
     */
    @Override
    public final void onDestroyView() {
        if (gameSubscription != null && !gameSubscription.isUnsubscribed()) {
            gameSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public final void exitGame() {
        super.exitGame();

        // Cleared after the base exit, and the flag stops the next onPause from saving again.
        GamePreferences.sInstance.clearGameState();
        gameExited = true;
    }

    @Override
    protected final void switchTurn() {
        super.switchTurn();

        final Player lastPlayer = gameState.lastPlayer;
        // The cast assumes any player in turnPhase 1 is a ComputerPlayer; in this fragment only
        // player2 is.
        if (lastPlayer.turnPhase == 1) {
            scheduleComputerMove((ComputerPlayer) lastPlayer);
        }
    }

    @Override
    public final void enableTouchIfPlayable() {
        super.enableTouchIfPlayable();

        // Covers a restored game where the computer owes a move, for example one where player2 was
        // set as lastPlayer.
        if (!gameState.isLastTurnComplete()) {
            scheduleComputerMove((ComputerPlayer) gameState.lastPlayer);
        }
    }

    @Override
    public final void onReset() {
        super.onReset();

        // After an undo, the human gets touch back and the indicator shows the player to move.
        setTouchEnabled(true);
        uiHelper.setCurrentPlayer(gameState.lastPlayer.symbol);
    }

    @Override
    public final void onMovesLoaded(List<Move> previousMoves) {
        super.onMovesLoaded(previousMoves);

        // Cleared once it has been replayed; the next onPause writes a fresh copy.
        GamePreferences.sInstance.clearGameState();

        // draw the views
        for (Move move : previousMoves) {
            // Not animated, so restored chips appear at once.
            mBoardView.addChip(move, false);
        }
    }

    @Override
    public final void restartGame() {
        super.restartGame();
        mUndoView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the undo button and updates the achievements when the turn result is {@code true}.
     */
    @Override
    protected final boolean processTurn() {
        // Hidden before scoring, so a scored round cannot be undone.
        mUndoView.setVisibility(View.GONE);
        final boolean playAgain = super.processTurn();

        if (playAgain) {
            // unlock the achievement of the current level
            switch (level) {
                case EASY:
                    SignInManager.unlockAchievement(getString(R.string.achievement_easy_defeated));
                    break;
                case MEDIUM:
                    SignInManager.unlockAchievement(getString(R.string.achievement_medium_defeated));
                    break;
                case HARD:
                    SignInManager.unlockAchievement(getString(R.string.achievement_hard_defeated));
                    break;
                case INSANE:
                    SignInManager.unlockAchievement(getString(R.string.achievement_insane_defeated));
                    break;
            }

            SignInManager.incrementAchievement(getString(R.string.achievement_10_won_games));
            SignInManager.incrementAchievement(getString(R.string.achievement_50_won_games));
            SignInManager.incrementAchievement(getString(R.string.achievement_100_won_games));
        }

        return playAgain;
    }

    private void scheduleComputerMove(final ComputerPlayer player) {
        // The indicator for '2' animates while the computer thinks; doOnUnsubscribe stops it.
        uiHelper.animatePlayerIndicator('2', true);

        Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return player.nextMove();
            }
        };

        // The subscription is kept so undo and onDestroyView() can cancel a pending move. The result
        // is played as the computer's column. Errors are only printed, which leaves the turn
        // unplayed.
        gameSubscription = Observable.fromCallable(callable)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public final void call() {
                        // Runs on cancel by undo or onDestroyView, and also after the move
                        // completes, since the subscriber unsubscribes after onCompleted. The
                        // indicator stops in both cases.
                        uiHelper.animatePlayerIndicator('2', false);
                    }
                })
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public final void onNext(Integer column) {
                        playMove(column);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public final void onCompleted() {
                    }
                });
    }

    @OnClick(R.id.game_undo)
    void onUndoClicked() {
        // Cancels any pending computer move first, so it cannot land on the board after the undo.
        if (gameSubscription != null && !gameSubscription.isUnsubscribed()) {
            gameSubscription.unsubscribe();
        }

        Game game = gameState;

        // With the human to move (turnPhase 0), the human's last move and the computer's reply are
        // both removed. With the computer to move, only the human's move is removed and the turn
        // goes back. For example, with moves [h, c, h] and the computer pending, the undo leaves
        // [h, c] and the human to move.
        if (game.lastPlayer.turnPhase == 0 && game.moves.size() >= 2) {
            // remove the last two moves
            game.undoMove();
            game.undoMove();
        } else if (game.lastPlayer.turnPhase == 1 && game.moves.size() > 0) {
            // remove only the last move and pass the turn on
            game.undoMove();
            game.lastPlayer = game.nextPlayer();
        }

        // notify the UI
        if (game.listener != null) {
            // onReset turns touch back on and refreshes the current-player indicator.
            game.listener.onReset();
        }
    }

}
