package com.lanroto.connect4.ui.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.lanroto.connect4.R;
import com.lanroto.connect4.engine.Cell;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a blinking white ring around each given cell's chip, placed in the board's parent so it can
 * extend past the board's edges. BoardView posts it after a delay so the chips are already in
 * place. It stores the rings and their animator on the board for removeChips to clean up.
 */
public final class WinningRingsRunnable implements Runnable {
	final BoardView    board;
	final Cell[]       cells;

	public WinningRingsRunnable(BoardView board, Cell[] cells) {
		this.board = board;
		this.cells = cells;
	}
	
	@Override
	public final void run() {
		// With no ViewGroup parent nothing is added and winningAnimator is left unchanged.
		if (board.getParent() instanceof ViewGroup) {
			List<Animator> animators = new ArrayList<>();
			ViewGroup parent = (ViewGroup) board.getParent();
			// Starting at the child count adds the rings on top of all existing siblings, in cell
			// order.
			int pos = parent.getChildCount();
			// Each ring is one stroke wider on every side: hole 91 and stroke 4 give a 99 pixel
			// ring.
			float highlightSize = this.board.holesView.getHoleSize() + board.winningStrokeWidth * 2;
			Drawable highlightDrawable = this.board.getResources().getDrawable(R.drawable.bg_white_border_circle);
			for (Cell cell : cells) {
				View chipView = this.board.findChipView(cell);
				if (chipView != null) {
					int highlightSizeInt = (int) (highlightSize);
					View highlight = this.board.createCircleView(highlightSizeInt, highlightSizeInt, highlightDrawable);
					// Converts the chip's position into parent coordinates and moves back by one
					// stroke, so the ring is centred on the chip.
					highlight.setX((this.board.getX() + chipView.getX() - this.board.winningStrokeWidth));
					highlight.setY((this.board.getY() + chipView.getY() - this.board.winningStrokeWidth));
					parent.addView(highlight, pos);
					this.board.highlightViews.add(highlight);
					// Fades between invisible and fully visible forever, reversing each cycle.
					ObjectAnimator animator = ObjectAnimator.ofFloat(highlight, View.ALPHA, 0f, 1f);
					animator.setRepeatCount(ValueAnimator.INFINITE);
					animator.setRepeatMode(ValueAnimator.REVERSE);
					animators.add(animator);
					pos++;
				}
			}
			// The set's 500 ms duration applies to each fade, so every ring blinks in step.
			this.board.winningAnimator = new AnimatorSet();
			this.board.winningAnimator.setDuration(500);
			this.board.winningAnimator.playTogether(animators);
			this.board.winningAnimator.start();
		}
	}
}
