/*
 * Shows two players side by side, each as a chip image with a score, and gives that chip a ring
 * whose progress can be animated to mark a player as waiting or thinking. Views are bound once
 * inflation finishes, and chip drawables exist only after setPlayer1Drawable or setPlayer2Drawable
 * has been called. createProgressAnimator builds an animator that a caller can keep in
 * player1Animator or player2Animator. setCurrentPlayer records the active player and hands the
 * decision to the subclass through onCurrentPlayerChanged. Both score views share one listener so
 * they always end up at the same autofit text size.
 */
package com.lanroto.connect4.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroto.connect4.R;
import com.lanroto.connect4.ui.widget.CircularProgressDrawable;

import me.grantland.widget.AutofitHelper;
import me.grantland.widget.AutofitTextView;

/**
 * RelativeLayout containing 2 players info
 * that is a Chip drawable and a score.
 */
public abstract class AbsPlayersView extends RelativeLayout implements AutofitHelper.OnTextSizeChangeListener {

    /**
     * Filled by ButterKnife.bind in onFinishInflate and stay null until then.
     */
    @BindView(R.id.players_player1_chip)
    ImageView mPlayer1ChipView;
    @BindView(R.id.players_player2_chip)
    ImageView mPlayer2ChipView;
    @BindView(R.id.players_player1_score)
    public AutofitTextView mPlayer1ScoreView;
    @BindView(R.id.players_player2_score)
    public AutofitTextView mPlayer2ScoreView;
    @BindView(R.id.players_score_separator)
    ImageView mScoreSeparatorView;

    /**
     * Null until the matching setPlayerNDrawable call, so passing one to createProgressAnimator
     * earlier would hand it a null target.
     */
    public CircularProgressDrawable player1Drawable;
    public CircularProgressDrawable player2Drawable;
    public Animator player1Animator;
    public Animator player2Animator;

    /**
     * Starts as '\0', so the first setCurrentPlayer call with any real player reports changed as
     * true.
     */
    private char currentPlayer = '\0';

    public AbsPlayersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Registering this view on both helpers lets onTextSizeChange copy whichever size one
        // score autofits to onto the other.
        mPlayer1ScoreView.getAutofitHelper().addOnTextSizeChangeListener(this);
        mPlayer2ScoreView.getAutofitHelper().addOnTextSizeChangeListener(this);
    }

    public void setPlayer1Drawable(int color) {
        player1Drawable = createChipDrawable(color);
        mPlayer1ChipView.setImageDrawable(player1Drawable);
    }

    public void setPlayer2Drawable(int color) {
        player2Drawable = createChipDrawable(color);
        mPlayer2ChipView.setImageDrawable(player2Drawable);
    }

    /**
     * Builds a white ring of drawable_ring_size pixels around a chip in the given color; the
     * loader starts hidden and indeterminate, and only the listener in createProgressAnimator
     * shows it.
     */
    private CircularProgressDrawable createChipDrawable(int color) {
        CircularProgressDrawable.Builder builder = new CircularProgressDrawable.Builder();
        builder.ringSize = getResources().getDimensionPixelSize(R.dimen.drawable_ring_size);
        builder.ringColor = Color.WHITE;
        builder.chipColor = color;
        CircularProgressDrawable result = builder.build();
        result.setIndeterminate(true);
        result.setIsLoaderVisible(false);
        return result;
    }

    /**
     * Called on every setCurrentPlayer call, with changed false when the same player is set again,
     * so subclasses can skip repeated work.
     */
    public abstract void onCurrentPlayerChanged(char player, boolean changed);

    public void setCurrentPlayer(char currentPlayer) {
        boolean changed = currentPlayer != this.currentPlayer;
        this.currentPlayer = currentPlayer;
        onCurrentPlayerChanged(currentPlayer, changed);
    }

    public TextView getPlayer1ScoreView() {
        return mPlayer1ScoreView;
    }

    public TextView getPlayer2ScoreView() {
        return mPlayer2ScoreView;
    }

    public ImageView getScoreSeparatorView() {
        return mScoreSeparatorView;
    }

    /**
     * Wraps one endlessly repeating progress animator in an AnimatorSet so the set's listener can
     * show the loader on start and hide it again.
     */
    public final Animator createProgressAnimator(final CircularProgressDrawable drawable) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Goes from 0 to 3600 over 3600 ms, one unit per millisecond; ObjectAnimator finds a
        // setProgress(float) method on the drawable by name.
        final ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(drawable, "progress", 0f, 3600f);
        progressAnimator.setDuration(3600);
        progressAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // Because the inner animator repeats forever, the set only ends when a caller ends or
        // cancels it, and both callbacks force the inner animator to end and hide the loader.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                drawable.setIsLoaderVisible(true);
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                progressAnimator.end();
                drawable.setIsLoaderVisible(false);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                super.onAnimationCancel(animator);
                progressAnimator.end();
                drawable.setIsLoaderVisible(false);
            }
        });
        animatorSet.playTogether(progressAnimator);
        return animatorSet;
    }

    /**
     * Sets both scores to the pixel size one of them autofit to, so a long score in one view also
     * shrinks the other.
     */
    @Override
    public final void onTextSizeChange(float autofitTextSize, float oldTextSize) {
        mPlayer1ScoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autofitTextSize);
        mPlayer2ScoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autofitTextSize);
    }

}
