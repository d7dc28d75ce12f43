/*
 * Status-area helper that also animates an info container. showWinner and onReset run mirrored 800
 * ms color swaps on the menu text, scores, retry button and container background. onGameStart
 * slides the container down into view, and onGameFinish slides it back up and hides it. It relies
 * on the base class's animators and listener factories, and on mInfosContainer, which
 * GameUIHelper_ViewBinding binds.
 */
package com.lanroto.connect4.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanroto.connect4.R;

public class GameUIHelper extends AbsGameUIHelper {

    @BindView(R.id.home_infos_container)
    RelativeLayout mInfosContainer;

    public GameUIHelper(Context context, View contentView) {
        super(context, contentView);
    }

    @Override
    public final void showWinner(char winner, boolean humanIsPlayerOne, boolean playColorAnimation) {
        // The base call sets the retry visibility and winner text before the colors start
        // changing.
        super.showWinner(winner, humanIsPlayerOne, playColorAnimation);
        // INVISIBLE keeps the level view's space, so the winner name takes its place without
        // shifting the layout.
        mLevelView.setVisibility(View.INVISIBLE);
        mWinnerNameView.setVisibility(View.VISIBLE);

        // Menu text, scores and retry background go from white to blue while the retry icon tint
        // goes from black to white.
        final ValueAnimator whiteToBlueAnimator = createColorAnimator(Color.WHITE, mBlueColor);
        whiteToBlueAnimator.addUpdateListener(createMenuColorUpdater());
        whiteToBlueAnimator.addUpdateListener(createScoreColorUpdater());
        whiteToBlueAnimator.addUpdateListener(createRetryColorUpdater());

        final ValueAnimator blackToWhiteAnimator = createColorAnimator(Color.BLACK, Color.WHITE);
        blackToWhiteAnimator.addUpdateListener(createRetryTintUpdater());

        final AnimatorSet aniSet = new AnimatorSet();
        // A duration set on the AnimatorSet overrides each child animator's own duration.
        aniSet.setDuration(800L);
        aniSet.playTogether(whiteToBlueAnimator, blackToWhiteAnimator);
        aniSet.start();

        // Started right after the set with the same 800 ms, so the background fades from blue to
        // white alongside the other colors.
        animateBackground(mBlueColor, Color.WHITE);
    }

    @Override
    public final void onReset() {
        mLevelView.setVisibility(View.VISIBLE);
        mWinnerNameView.setVisibility(View.INVISIBLE);

        // Reverses each swap from showWinner.
        final ValueAnimator blueToWhiteAnimator = createColorAnimator(mBlueColor, Color.WHITE);
        blueToWhiteAnimator.addUpdateListener(createScoreColorUpdater());
        blueToWhiteAnimator.addUpdateListener(createMenuColorUpdater());
        blueToWhiteAnimator.addUpdateListener(createRetryColorUpdater());

        final ValueAnimator whiteToBlackAnimator = createColorAnimator(Color.WHITE, Color.BLACK);
        whiteToBlackAnimator.addUpdateListener(createRetryTintUpdater());

        final AnimatorSet aniSet = new AnimatorSet();
        aniSet.setDuration(800L);
        aniSet.playTogether(blueToWhiteAnimator, whiteToBlackAnimator);
        aniSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The winner name stays INVISIBLE during the fade and becomes GONE only after it
                // ends.
                mWinnerNameView.setVisibility(View.GONE);
            }
        });
        aniSet.start();
        animateBackground(Color.WHITE, mBlueColor);
    }

    @Override
    public final void onGameStart() {
        // Y moves from minus the container's height to 0, e.g. from -120 to 0 for a 120px
        // container, so it starts fully above the parent's top. Before layout the height is 0 and
        // no slide is seen.
        PropertyValuesHolder translate = PropertyValuesHolder.ofFloat(View.Y, -mInfosContainer.getHeight(), 0f);
        ObjectAnimator menuAnimator = ObjectAnimator.ofPropertyValuesHolder(mInfosContainer, translate);
        menuAnimator.setDuration(600L);
        menuAnimator.setStartDelay(200L);
        menuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible only when the animation starts, so it stays hidden during the 200
                // ms delay.
                mInfosContainer.setVisibility(View.VISIBLE);
            }
        });
        menuAnimator.start();
    }

    @Override
    public final void onGameFinish() {
        // Reverse slide: after a 500 ms delay it moves up by its height over 400 ms, then becomes
        // INVISIBLE.
        PropertyValuesHolder translate = PropertyValuesHolder.ofFloat(View.Y, 0f, -mInfosContainer.getHeight());
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mInfosContainer, translate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mInfosContainer.setVisibility(View.INVISIBLE);
            }
        });
        animator.setDuration(400L);
        animator.setStartDelay(500L);
        animator.start();
    }

    /**
     * Same ARGB interpolation as createColorAnimator, applied to the container background for 800
     * ms, e.g. from blue to white when a winner is shown.
     */
    private void animateBackground(int... colors) {
        ValueAnimator background2StartAnimator = new ValueAnimator();
        background2StartAnimator.setIntValues(colors);
        background2StartAnimator.setEvaluator(new ArgbEvaluator());
        background2StartAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newColor = (Integer) valueAnimator.getAnimatedValue();
                mInfosContainer.setBackgroundColor(newColor);
            }
        });
        background2StartAnimator.setDuration(800L);
        background2StartAnimator.start();
    }
}
