/*
 * Base class for the game screen's status area. ButterKnife binds its views from the content view,
 * and the class offers setters for scores, current player, level, turn hint, winner message and
 * player indicator animations. It also builds ARGB color animators, plus update listeners that
 * push each animated color into the menu, score, winner and retry views. Subclasses combine these
 * in showWinner, onReset, onGameStart and onGameFinish.
 */
package com.lanroto.connect4.helper;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.lanroto.connect4.R;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.ui.component.AbsPlayersView;
import com.lanroto.connect4.ui.component.StarsView;

public abstract class AbsGameUIHelper {

    public boolean mIsGameOver;
    Context mContext;
    @BindView(R.id.game_winner_name)
    TextView mWinnerNameView;
    @BindView(R.id.game_mode)
    public FloatingActionButton mModeView;
    @BindView(R.id.game_retry)
    public FloatingActionButton mRetryView;
    @BindView(R.id.home_menu)
    Button mMenuView;
    @BindView(R.id.game_stars)
    StarsView mStarsView;
    @BindView(R.id.game_level)
    public TextView mLevelView;
    @BindView(R.id.game_your_turn)
    TextView mYourTurnView;
    @BindView(R.id.game_players)
    protected AbsPlayersView mAbsPlayersView;
    /**
     * Resolved by the binding from R.color.primary and used as the blue end of color animations.
     */
    @BindColor(R.color.primary)
    int mBlueColor;

    public AbsGameUIHelper(Context context, View contentView) {
        mContext = context;
        // ButterKnife picks the generated binding for the runtime class, so a subclass's own
        // fields are bound too. All view fields are null until this runs, and the returned
        // Unbinder is not kept.
        ButterKnife.bind(this, contentView);
    }

    public final void setScores(int player1Score, int player2Score) {
        // Scores are shown as plain decimal strings, e.g. 3 becomes "3".
        mAbsPlayersView.mPlayer1ScoreView.setText(String.valueOf(player1Score));
        mAbsPlayersView.mPlayer2ScoreView.setText(String.valueOf(player2Score));
    }

    public final void setCurrentPlayer(char player) {
        mAbsPlayersView.setCurrentPlayer(player);
    }

    public void setLevel(Difficulty difficulty) {
        mLevelView.setText(difficulty.name);
        mStarsView.setLevel(difficulty);
    }

    public final void setYourTurnVisible(boolean visible) {
        mYourTurnView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setPlayerDrawables(int player1Color, int player2Color) {
        mAbsPlayersView.setPlayer1Drawable(player1Color);
        mAbsPlayersView.setPlayer2Drawable(player2Color);
    }

    public final void animatePlayerIndicator(char player, boolean animate) {
        AbsPlayersView playersView = mAbsPlayersView;
        // Any char other than '1' acts on player 2's indicator.
        if (player == '1') {
            if (animate) {
                // Each animate=true call builds, stores and starts a fresh animator, so a later
                // animate=false cancels only the most recently stored one.
                playersView.player1Animator = playersView.createProgressAnimator(playersView.player1Drawable);
                playersView.player1Animator.start();
                return;
            }
            // Nothing to cancel if this player was never animated.
            if (playersView.player1Animator != null) {
                playersView.player1Animator.cancel();
            }
        } else {
            if (animate) {
                playersView.player2Animator = playersView.createProgressAnimator(playersView.player2Drawable);
                playersView.player2Animator.start();
                return;
            }
            if (playersView.player2Animator != null) {
                playersView.player2Animator.cancel();
            }
        }
    }

    public void showWinner(char winner, boolean humanIsPlayerOne, boolean playColorAnimation) {
        // The mode button and turn hint are hidden only when mIsGameOver is true; the retry button
        // is shown in every case.
        if (mIsGameOver) {
            mModeView.setVisibility(View.GONE);
            mYourTurnView.setVisibility(View.GONE);
        }
        mRetryView.setVisibility(View.VISIBLE);
        // '0' means a draw.
        if (winner == '0') {
            mWinnerNameView.setText(R.string.winner_draw);
        } else if (playColorAnimation) {
            String winnerName = mContext.getString(R.string.winner_player, winner);
            mWinnerNameView.setText(winnerName);
        } else {
            String winnerName = mContext.getString(humanIsPlayerOne ? R.string.you_won : R.string.you_lose);
            mWinnerNameView.setText(winnerName);
        }
    }

    protected final AnimatorUpdateListener createMenuColorUpdater() {
        return new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value is cast to Integer, so these listeners need an animator built
                // with int values, as createColorAnimator makes.
                int newColor = (Integer) valueAnimator.getAnimatedValue();
                mMenuView.setTextColor(newColor);
            }
        };
    }

    protected final AnimatorUpdateListener createScoreColorUpdater() {
        return new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newColor = (Integer) valueAnimator.getAnimatedValue();
                mAbsPlayersView.getPlayer1ScoreView().setTextColor(newColor);
                mAbsPlayersView.getPlayer2ScoreView().setTextColor(newColor);
                // The separator view may be null, and only then is it skipped.
                if (mAbsPlayersView.getScoreSeparatorView() != null) {
                    mAbsPlayersView.getScoreSeparatorView().setColorFilter(newColor);
                }
            }
        };
    }

    protected final AnimatorUpdateListener createWinnerColorUpdater() {
        return new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newColor = (Integer) valueAnimator.getAnimatedValue();
                mWinnerNameView.setTextColor(newColor);
            }
        };
    }

    protected final AnimatorUpdateListener createRetryColorUpdater() {
        return new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newColor = (Integer) valueAnimator.getAnimatedValue();
                mRetryView.setColorNormal(newColor);
            }
        };
    }

    protected final AnimatorUpdateListener createRetryTintUpdater() {
        return new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newColor = (Integer) valueAnimator.getAnimatedValue();
                // mutate() gives this button its own drawable state, so the color filter does not
                // spread to other views sharing the same drawable.
                mRetryView.getDrawable().mutate().setColorFilter(newColor, PorterDuff.Mode.SRC_ATOP);
            }
        };
    }

    protected static ValueAnimator createColorAnimator(int... colors) {
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(colors);
        // ArgbEvaluator blends each color channel separately; plain int interpolation of packed
        // colors would pass through unrelated hues.
        animator.setEvaluator(new ArgbEvaluator());
        return animator;
    }

    public abstract void onReset();

    public abstract void onGameStart();

    public abstract void onGameFinish();
}
