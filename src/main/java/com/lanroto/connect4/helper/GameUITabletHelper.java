/*
 * Runs the tablet game screen's animations on views bound here and in the base helper. When a game
 * starts, the level, stars, winner bar, menu and players views slide or scale into place.
 * showWinner and onReset run matching color transitions in opposite directions over 800 ms, and
 * the winner bar's background changes in step with them. onGameFinish fades every view to
 * transparent. mWinnerBarView is filled in by GameUITabletHelper_ViewBinding and is null again
 * after unbind.
 */
package com.lanroto.connect4.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lanroto.connect4.R;
import com.lanroto.connect4.common.AutoSizeTextHelper;
import com.lanroto.connect4.model.Difficulty;

public class GameUITabletHelper extends AbsGameUIHelper {

    @BindView(R.id.game_winner_bar)
    FrameLayout mWinnerBarView;

    public GameUITabletHelper(Context context, View root) {
        super(context, root);
        // This runs after super, so mLevelView, a base-class field, must already be set, or this
        // line throws.
        new AutoSizeTextHelper(mLevelView).enable();
    }

    @Override
    public final void showWinner(char player, boolean currentPlayerWon, boolean setFinished) {
        // The base behaviour runs first, then the winner name is made visible before its color
        // starts to change.
        super.showWinner(player, currentPlayerWon, setFinished);
        mWinnerNameView.setVisibility(View.VISIBLE);
        // Each updater comes from a base-class factory, and onReset runs the same four animators
        // with every pair of colors swapped.
        ValueAnimator retryColor = createColorAnimator(new int[]{Color.WHITE, mBlueColor});
        retryColor.addUpdateListener(createRetryColorUpdater());
        ValueAnimator retryTint = createColorAnimator(new int[]{Color.BLACK, Color.WHITE});
        retryTint.addUpdateListener(createRetryTintUpdater());
        ValueAnimator menuColor = createColorAnimator(new int[]{Color.WHITE, Color.BLACK});
        menuColor.addUpdateListener(createMenuColorUpdater());
        // The scores lie on the winner bar, which turns white: they turn black with the menu.
        menuColor.addUpdateListener(createScoreColorUpdater());
        ValueAnimator nameColor = createColorAnimator(new int[]{mBlueColor, Color.BLACK});
        nameColor.addUpdateListener(createWinnerColorUpdater());
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration overrides each child's, so all four run for 800 ms, the same length
        // as the separately started winner bar animation.
        animatorSet.setDuration(800L);
        animatorSet.playTogether(retryColor, retryTint, menuColor, nameColor);
        animatorSet.start();
        // The bar uses its own animator outside the set, so it still runs even though the set is
        // never joined to it.
        animateWinnerBar(mBlueColor, Color.WHITE);
    }

    /**
     * Interpolates the winner bar's background through the given colors with ArgbEvaluator. For
     * example, (mBlueColor, WHITE) fades the bar from blue to white in 800 ms.
     */
    private void animateWinnerBar(int... colors) {
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(colors);
        // Without an ARGB evaluator the colors would be interpolated as plain ints, which gives
        // unrelated colors between the ends.
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int color = (int) animator.getAnimatedValue();
                mWinnerBarView.setBackgroundColor(color);
            }
        });
        animator.setDuration(800L);
        animator.start();
    }

    @Override
    public final void onReset() {
        ValueAnimator retryColor = createColorAnimator(new int[]{mBlueColor, Color.WHITE});
        retryColor.addUpdateListener(createRetryColorUpdater());
        ValueAnimator retryTint = createColorAnimator(new int[]{Color.WHITE, Color.BLACK});
        retryTint.addUpdateListener(createRetryTintUpdater());
        ValueAnimator menuColor = createColorAnimator(new int[]{Color.BLACK, Color.WHITE});
        menuColor.addUpdateListener(createMenuColorUpdater());
        menuColor.addUpdateListener(createScoreColorUpdater());
        ValueAnimator nameColor = createColorAnimator(new int[]{Color.BLACK, mBlueColor});
        nameColor.addUpdateListener(createWinnerColorUpdater());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800L);
        animatorSet.playTogether(retryColor, retryTint, menuColor, nameColor);
        // The name is hidden only after the set ends, so its change back to blue stays visible;
        // hiding it at once would cut that transition.
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mWinnerNameView.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
        // White fades to Color.TRANSPARENT, so both the alpha and the RGB channels fall to zero
        // and the bar ends fully clear rather than blue.
        animateWinnerBar(Color.WHITE, Color.TRANSPARENT);
    }

    @Override
    public final void onGameStart() {
        // The level view starts one width to the left and slides to 0. If this runs before layout,
        // getWidth() is 0 and the view appears without sliding.
        PropertyValuesHolder qv = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, 0 - mLevelView.getWidth(), 0f);
        ObjectAnimator levelAnim = ObjectAnimator.ofPropertyValuesHolder(mLevelView, qv)
                .setDuration(600L);
        // All five animators share the 200 ms delay and 600 ms length. Visibility is switched only
        // in onAnimationStart, so each view shows up at its offset start position rather than in
        // its final place.
        levelAnim.setStartDelay(200L);
        levelAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mLevelView.setVisibility(View.VISIBLE);
            }
        });

        // The cast requires the stars view's layout params to be MarginLayoutParams; any other
        // type throws ClassCastException.
        int margins = ((ViewGroup.MarginLayoutParams) mStarsView.getLayoutParams()).rightMargin;
        // The stars view starts off to the right by its width plus its right margin. For example,
        // a width of 120 and a margin of 16 give a start offset of 136 px, which clears the margin
        // too.
        PropertyValuesHolder hv = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, mStarsView.getWidth() + margins, 0f);
        ObjectAnimator starsAnim = ObjectAnimator.ofPropertyValuesHolder(mStarsView, hv)
                .setDuration(600L);
        starsAnim.setStartDelay(200L);
        starsAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mStarsView.setVisibility(View.VISIBLE);
            }
        });

        // The winner bar drops in from above, starting one height up.
        PropertyValuesHolder wv = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y, 0 - mWinnerBarView.getHeight(), 0f);
        ObjectAnimator winnerAnim = ObjectAnimator.ofPropertyValuesHolder(mWinnerBarView, wv)
                .setDuration(600L);
        winnerAnim.setStartDelay(200L);
        winnerAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mWinnerBarView.setVisibility(View.VISIBLE);
            }
        });

        PropertyValuesHolder mv = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y, 0 - mMenuView.getHeight(), 0f);
        ObjectAnimator menuAnim = ObjectAnimator.ofPropertyValuesHolder(mMenuView, mv)
                .setDuration(600L);
        menuAnim.setStartDelay(200L);
        menuAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mMenuView.setVisibility(View.VISIBLE);
            }
        });

        // The players view only narrows from 1.2x to normal width. Its vertical scale is left
        // unchanged.
        PropertyValuesHolder av = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1f);
        ObjectAnimator playersAnim = ObjectAnimator.ofPropertyValuesHolder(mAbsPlayersView, av)
                .setDuration(600L);
        playersAnim.setStartDelay(200L);
        playersAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mAbsPlayersView.setVisibility(View.VISIBLE);
            }
        });

        // The set gets no duration, so each child keeps its own 600 ms length and 200 ms delay,
        // and everything settles about 800 ms after start.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(levelAnim, starsAnim, winnerAnim, menuAnim, playersAnim);
        animatorSet.start();
    }

    @Override
    public final void onGameFinish() {
        // Only alpha changes here. The six views keep their visibility, so they stay in the layout
        // while invisible.
        ObjectAnimator levelAnim = ObjectAnimator.ofFloat(mLevelView, View.ALPHA, 1f, 0f);
        ObjectAnimator starsAnim = ObjectAnimator.ofFloat(mStarsView, View.ALPHA, 1f, 0f);
        ObjectAnimator winnerAnim = ObjectAnimator.ofFloat(mWinnerBarView, View.ALPHA, 1f, 0f);
        ObjectAnimator nameAnim = ObjectAnimator.ofFloat(mWinnerNameView, View.ALPHA, 1f, 0f);
        ObjectAnimator menuAnim = ObjectAnimator.ofFloat(mMenuView, View.ALPHA, 1f, 0f);
        ObjectAnimator playersAnim = ObjectAnimator.ofFloat(mAbsPlayersView, View.ALPHA, 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800L);
        animatorSet.playTogether(levelAnim, starsAnim, winnerAnim, nameAnim, menuAnim,
                playersAnim);
        animatorSet.start();
    }

    @Override
    public final void setLevel(Difficulty level) {
        super.setLevel(level);
        // This runs after super, so the stars are stacked vertically whatever orientation
        // super.setLevel left.
        mStarsView.setOrientation(LinearLayout.VERTICAL);
    }
}
