/*
 * Phone home screen that moves between the menu and the game board through a bubble view. Starting
 * a game fades the menu out and shrinks the bubble onto the board, and returning home grows the
 * bubble back toward the menu and fades the menu in. gameEnding stays true while each menu fade
 * runs.
 */
package com.lanroto.connect4.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.lanroto.connect4.R;
import com.lanroto.connect4.ui.component.BoardHolesView;
import com.lanroto.connect4.ui.component.BoardView;

public class HomePhoneActivity extends AbsHomeActivity {

	@Override
	public final void onHomeReady() {
		// Stays true for the whole return and is cleared only when the 800 ms menu fade ends.
		gameEnding = true;

		final View menuView = findViewById(R.id.home_menu_fragment);
		gameFragment.showPlayerMarker();
		final BoardView boardView = gameFragment.mBoardView;
		boardView.holesView.startPlayer2Animation();
		PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
		PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
		PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat(View.Y, menuFragment.getRevealY());
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mBubbleView, pvh1, pvh2, pvh3).setDuration(300L);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				menuView.setVisibility(View.VISIBLE);
				mBubbleView.setVisibility(View.VISIBLE);
				boardView.setVisibility(View.INVISIBLE);
			}

		});
		// The bubble moves from 600 to 900 ms and the menu fade below runs from 750 to 1550 ms, so
		// the two overlap.
		animator.setStartDelay(600L);
		animator.start();
		// The explicit start value of 0 makes the menu fade in from transparent, whatever alpha it
		// had before.
		animator = ObjectAnimator.ofFloat(
			findViewById(R.id.home_menu_fragment),
			View.ALPHA, 0f, 1f
		).setDuration(800L);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				mBubbleView.setVisibility(View.GONE);
				removeGameFragment();
				gameEnding = false;
			}
		});
		animator.setStartDelay(750L);
		animator.start();
	}

	@Override
	public final void onGameFragmentShown() {
		// Does nothing once gameStarted is set, so the transition runs at most once.
		if (!gameStarted) {
			gameStarted = true;
			gameFragment.hidePlayerMarker();
			gameEnding = true;
			final View menuView = findViewById(R.id.home_menu_fragment);
			ObjectAnimator animator = ObjectAnimator.ofFloat(
				menuView,
				View.ALPHA, 0f
			).setDuration(200L);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					menuView.setVisibility(View.GONE);
					gameEnding = false;
				}
			});
			animator.start();
			final BoardView boardView = gameFragment.mBoardView;
			BoardHolesView boardHolesView = boardView.getBoardHolesView();
			float tileSize = boardView.getTileSize();
			// Shrinks the bubble to one tile, and the *100 and /100 cancel out. For example, a
			// tile of 120 and a width of 600 give 0.2. A width of zero before layout gives an
			// infinite scale.
			float transScaleX = (tileSize * 100) / mBubbleView.getWidth() / 100;
			float transScaleY = (tileSize * 100) / mBubbleView.getHeight() / 100;
			// Adding the board top and the holes top gives the holes view's position in the
			// board's parent. Half its height, cut by integer division, reaches its midpoint, and
			// half a tile is then taken off.
			float translateY = boardView.getTop() + boardHolesView.getTop() + boardHolesView.getHeight() / 2 - tileSize / 2;
			mBubbleView.setVisibility(View.VISIBLE);
			PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.SCALE_X, transScaleX);
			PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, transScaleY);
			PropertyValuesHolder pvh3 = PropertyValuesHolder.ofFloat(View.Y, translateY);
			animator = ObjectAnimator.ofPropertyValuesHolder(mBubbleView, pvh1, pvh2, pvh3);
			animator.setDuration(600L);
			// Once the bubble has landed, the board replaces it and the game is started with a
			// delay.
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					super.onAnimationEnd(animation);
					mBubbleView.setVisibility(View.GONE);
					boardView.show();
					startGameDelayed();
				}
			});
			animator.start();
		}
	}

}
