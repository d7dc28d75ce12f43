/*
 * Lays a Connect 4 board out as a frame holding the hole sheet, its background and one oval view
 * per played chip. Chips are added per Move, stored by Move for removal and tagged with their Cell
 * so they can be found by cell. showWinningCells waits for a drop to land and then has
 * WinningRingsRunnable add blinking rings to this view's parent. removeChips takes the rings,
 * their animator and all chip views away, with or without a slide-out.
 */
package com.lanroto.connect4.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import com.lanroto.connect4.R;
import com.lanroto.connect4.engine.Cell;
import com.lanroto.connect4.engine.Move;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Board View manages chips and extra animation(winning).
 */
public class BoardView extends FrameLayout {

    /** How long a chip takes to drop into its hole. */
    private static final long DROP_DURATION = 800;

    /**
     * Rings added to the parent, not to this view, by WinningRingsRunnable.
     */
    List<View> highlightViews;
    public HashMap<Move, View> chipViews;

    /**
     * Set by WinningRingsRunnable together with the rings, so it is non-null whenever
     * highlightViews holds views.
     */
    AnimatorSet winningAnimator;

    /**
     * Ring thickness in pixels, also used to grow and offset each ring around its chip.
     */
    int winningStrokeWidth;
    public BoardHolesView holesView;
    View holesBackground;

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        highlightViews = new ArrayList<>();
        chipViews = new HashMap<>();
        holesBackground = findViewById(R.id.board_holes_background);
        holesView = (BoardHolesView) findViewById(R.id.board_holes);
        winningStrokeWidth = (int) getResources().getDimension(R.dimen.winning_cell_stroke_width);
    }

    public float getTileSize() {
        return holesView.getHoleSize();
    }

    public View getBoardHolesBackground() {
        return holesBackground;
    }

    public void setBoardHolesBackground(View gridBackgroundView) {
        this.holesBackground = gridBackgroundView;
    }

    public BoardHolesView getBoardHolesView() {
        return holesView;
    }

    /**
     * Showing the board starts the player 1 hole animation on the next frame.
     */
    public final void show() {
        setVisibility(View.VISIBLE);
        holesView.setVisibility(View.VISIBLE);
        holesView.startPlayer1Animation();
    }

    public void setBoardListener(BoardHolesView.BoardHolesListener boardListener) {
        holesView.setBoardListener(boardListener);

    }

    public void setIsTouchEnabled(boolean touchEnabled) {
        holesView.setIsTouchEnabled(touchEnabled);
    }

    /**
     * Needs the holes already laid out, since the size and position come from the hole sheet.
     */
    public final void addChip(Move move, boolean animate) {
        int tileSize = (int) holesView.getHoleSize();
        int color = move.player.color;
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable drawable = new ShapeDrawable(ovalShape);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);
        View chipView = createCircleView(tileSize, tileSize, drawable);
        // A second addChip with an equal Move replaces the map entry but leaves the old view in
        // place.
        chipViews.put(move, chipView);
        chipView.setTag(move.cell);
        Point loc = holesView.holePoints[move.cell.column][move.cell.row];
        // Hole points are relative to the hole sheet, so the sheet's x offset within this frame is
        // added.
        chipView.setX(loc.x + holesView.getX());
        // Index 1 puts the chip just above the first child in drawing order and below every later
        // child.
        addView(chipView, 1);
        if (animate) {
            float yStart = loc.y;
            // Drops from exactly one chip height above the top, bouncing into place over
            // DROP_DURATION.
            float yFrom = -chipView.getLayoutParams().height;
            ObjectAnimator animator = ObjectAnimator.ofFloat(chipView, Y, yFrom, yStart);
            animator.setInterpolator(new BounceInterpolator());
            animator.setDuration(DROP_DURATION);
            animator.start();
        } else {
            chipView.setY(loc.y);
        }
    }

    /**
     * Rings the winning cells once the chips are laid out (see WinningRingsRunnable): after the
     * last chip's drop in addChip has landed, so that its ring circles it where it lies.
     */
    public final void showWinningCells(Cell[] cells) {
        // The delay is 800 + 200 = 1000 ms.
        postDelayed(new WinningRingsRunnable(this, cells), DROP_DURATION + 200);
    }

    /**
     * A Move with no chip is ignored.
     */
    public final void removeChip(Move move) {
        View chipView = chipViews.remove(move);
        if (chipView != null) {
            removeView(chipView);
        }
    }

    final View createCircleView(int width, int height, Drawable drawable) {
        View view = new View(getContext());
        LayoutParams lp = new LayoutParams(width, height);
        view.setLayoutParams(lp);
        view.setBackgroundDrawable(drawable);
        return view;
    }

    /**
     * Scans children linearly and returns the first whose tag equals the cell, or null; rings live
     * in the parent, so they are never matched.
     */
    View findChipView(Cell cell) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (tag != null && cell.equals(tag)) {
                return child;
            }
        }
        return null;
    }

    public final void cancelWinningAnimation() {
        if (winningAnimator != null) {
            winningAnimator.cancel();
        }
    }

    public final void startWinningAnimation() {
        if (winningAnimator != null) {
            winningAnimator.start();
        }
    }

    /**
     * Rings and their animator are removed first, then every child other than the hole sheet and
     * its background.
     */
    public final void removeChips(boolean animate) {
        if (!highlightViews.isEmpty()) {
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                for (View highlightView : highlightViews) {
                    parent.removeView(highlightView);
                }
                winningAnimator.cancel();
                winningAnimator = null;
            }
            highlightViews.clear();
        }

        // reverse loop so views can be removed while iterating
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // When animating, each chip slides down by the board's height over 400 ms and is only
            // removed when its slide ends.
            final View child = getChildAt(i);
            if (child != holesView && child != holesBackground) {
                if (animate) {
                    if (!(child instanceof BoardHolesView)) {
                        ViewPropertyAnimator animator = child.animate()
                                .y(child.getY() + getHeight())
                                .setDuration(400);
                        animator.setListener(new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                removeView(child);
                            }
                        });
                        animator.start();
                    }
                } else {
                    removeView(child);
                }
            }
        }
        // Cleared at once, even while slid-out chips are still attached.
        chipViews.clear();
    }

}
