/*
 * Draws the Connect 4 board face as a solid color sheet with a 6 by 7 grid of transparent holes
 * punched through it, and turns taps into column picks. Hole size and positions come from the
 * measured size, and onSizeChanged keeps an offscreen bitmap of that size. onDraw composes the
 * sheet in that bitmap, where a clearing paint can cut real holes, and then copies it to the
 * screen. startPlayer1Animation and startPlayer2Animation set a state that onDraw follows frame by
 * frame, driving a shared ticker with the time between frames. A pressed column is shaded with a
 * gradient until the finger lifts, when the listener receives that column.
 */
package com.lanroto.connect4.ui.component;

import a.a.a.b_2;
import a.a.c;
import a.a.f;
import a.a.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanroto.connect4.R;
import com.lanroto.connect4.common.PointAccessor;

public class BoardHolesView extends View {

    public static final String TAG = "BoardHolesView";

    /**
     * Assigned to each hole's object in animation states 1 and 2 respectively.
     */
    public static final f PLAYER1_STYLE = b_2.b;
    public static final f PLAYER2_STYLE = a.a.a.a_2.c;

    /**
     * Length in ms of the hole animation that onDraw measures from startTime.
     */
    private static final long CELL_ANIM_DURATION = 600;

    private static final int BOARD_ROWS = 6;
    private static final int BOARD_COLUMNS = 7;

    public interface BoardHolesListener {
        void onColumnSelected(int column);
    }

    /**
     * Gap in pixels between neighbouring holes, both across and down.
     */
    private final float childSpace;

    /**
     * Indexed [row][col] and filled during the first frame of an animation state.
     */
    private c[][] chips = new c[BOARD_ROWS][BOARD_COLUMNS];
    /**
     * Set by the start methods and consumed by the next onDraw, which stamps startTime with that
     * frame's time.
     */
    private boolean resetPending = false;
    private boolean animating = false;
    private float speed = 1.0f;
    /**
     * False only until the first frame after a start call, so each hole's object in chips is
     * created once per animation.
     */
    private boolean holesDrawn = false;
    /**
     * 0 draws static holes, 1 and 2 draw the animated player 1 and player 2 variants.
     */
    private int state = 0;

    private LinearGradient gradient;
    private Paint gradientPaint;
    private Paint clearPaint;
    private int primaryColor;
    private int primaryDarkColor;

    private long startTime, currentTime, elapsedTime;
    private long lastFrameTime, frameDelta;

    /**
     * Top-left corner of each hole in this view's coordinates, indexed [row][col]; the animated
     * states overwrite these Points, and layoutHoles rebuilds them.
     */
    Point holePoints[][] = new Point[BOARD_ROWS][BOARD_COLUMNS];
    private float holeSize;
    /**
     * Receives the time since the previous frame on each animated onDraw.
     */
    private g ticker = new g();
    private Canvas canvas;
    private Bitmap bitmap;
    private BoardHolesListener listener;
    private Rect clipRect = new Rect();
    private boolean touchEnabled = true;

    /**
     * Column under a pressed finger, or -1 when none is shaded.
     */
    private int hoveredColumn = -1;

    public BoardHolesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        primaryColor = ContextCompat.getColor(context, R.color.primary);
        primaryDarkColor = ContextCompat.getColor(context, R.color.primaryDark);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        gradientPaint = new Paint();
        childSpace = getResources().getDimension(R.dimen.game_surface_child_space);
        // Hands Point.class and a PointAccessor to c.a each time a view is constructed.
        c.a(Point.class, new PointAccessor());
    }

    public void setBoardListener(BoardHolesListener listener) {
        this.listener = listener;
    }

    public void setIsTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so getHoleSize reads the measured size it sets before the
        // exact grid size is derived from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float tileSize = getHoleSize();
        int calcW = (int) ((tileSize * BOARD_COLUMNS) + (childSpace * (BOARD_COLUMNS - 1)));
        int calcH = (int) ((tileSize * BOARD_ROWS) + (childSpace * (BOARD_ROWS - 1)));


        // The size is shrunk to fit the holes exactly: hole 91.43 and gap 10 give 7 x 91.43 + 6 x
        // 10 = 700 wide and 6 x 91.43 + 5 x 10 = 598 high.
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(calcW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(calcH, MeasureSpec.EXACTLY));

        // below API 18 the background is resized here, otherwise in onSizeChanged
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            updateParentSize(calcW, calcH);
       }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The bitmap, hole layout and gradient all depend on the size, so they are rebuilt only
        // when it really changes; onDraw needs this bitmap to exist.
        if ((w != oldw) || (h != oldh)) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);

            layoutHoles();
            gradient = new LinearGradient(0, 0, 0, getHeight(), primaryDarkColor,
                    primaryColor, Shader.TileMode.MIRROR);
            invalidate();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                updateParentSize(w, h);
            }
        }
    }

    /**
     * The parent must be a BoardView, otherwise the cast throws; the background view is sized to
     * match the hole sheet.
     */
    private void updateParentSize(int w, int h) {
        View background = ((BoardView) getParent()).getBoardHolesBackground();
        background.getLayoutParams().width = w;
        background.getLayoutParams().height = h;
        background.requestLayout();
    }

    /**
     * Takes the tighter of the two axes: 600 high and 700 wide with a gap of 10 give min((600 -
     * 50) / 6, (700 - 60) / 7) = min(91.67, 91.43) = 91.43.
     */
    public float getHoleSize() {
        return Math.min((getMeasuredHeight() - (childSpace * 5)) / 6,
                (getMeasuredWidth() - (childSpace * 6)) / 7);
    }

    private void layoutHoles() {
        int y = 0;
        int x;
        holeSize = getHoleSize();
        for (int row = 0; row < BOARD_ROWS; row++) {
            x = 0;
            for (int col = 0; col < BOARD_COLUMNS; col++) {
                Point p = new Point(x, y);
                holePoints[row][col] = p;
                // x is an int, so the compound add truncates each step: adding 101.43 gives 101,
                // 202, 303, and so on.
                x += (holeSize + childSpace);
            }
            y += (holeSize + childSpace);
        }
    }

    private int columnAt(float x) {
        // Maps x to a column as if the width included one trailing gap: width 700, gap 10, x 350
        // gives (360 x 7) / 710 = 3.55, which becomes column 3; x equal to the width gives 7,
        // which becomes -1.
        int column = (int) (((x + childSpace) * BOARD_COLUMNS) / ((getWidth() + childSpace)));
        if (column < 0 || column >= BOARD_COLUMNS) column = -1;
        return column;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled, so touches are swallowed rather than passed to views
        // below.
        if (!touchEnabled)
            return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                hoveredColumn = columnAt(event.getX());
                invalidate();
                break;
            // The shade is cleared first, then the column under the lift point is reported; a lift
            // outside the board reports nothing.
            case MotionEvent.ACTION_UP:
                hoveredColumn = -1;
                invalidate();
                if (listener != null) {
                    int col = columnAt(event.getX());
                    if (col >= 0 && col < BOARD_COLUMNS)
                        listener.onColumnSelected(col);
                }
                break;
        }
        return true;
    }

    /**
     * Takes effect on the next frame, when onDraw starts the clock and, on that first frame, moves
     * every hole Point to the view centre after creating its object.
     */
    public final void startPlayer1Animation() {
        resetPending = true;
        holesDrawn = false;
        state = 1;
        layoutHoles();
        invalidate();
    }

    public final void startPlayer2Animation() {
        resetPending = true;
        holesDrawn = false;
        state = 2;
        layoutHoles();
        invalidate();
    }

    /**
     * Requires the bitmap from onSizeChanged; each frame starts from a fully transparent bitmap,
     * so nothing from the previous frame remains.
     */
    @Override
    protected void onDraw(Canvas screen) {
        super.onDraw(screen);

        clipRect.set(0, 0, getWidth(), getHeight());

        bitmap.eraseColor(Color.TRANSPARENT);

        // Fills the whole sheet; the clearing paint later cuts the holes out of this fill, and out
        // of the gradient, down to transparency.
        canvas.drawColor(primaryColor);

        // Shades the pressed column from half a tile below the top to the bottom edge, behind the
        // holes of that column.
        if (hoveredColumn != -1) {
            final float tileSize = getHoleSize();
            final int halfTileSize = (int) (tileSize / 2);
            final int left = holePoints[0][hoveredColumn].x;
            clipRect.set(left, halfTileSize, (int) (left + tileSize), getHeight());
            gradientPaint.setShader(gradient);
            canvas.drawRect(clipRect, gradientPaint);
        }

        currentTime = System.currentTimeMillis();

        if (resetPending) {
            resetPending = false;
            animating = true;
            startTime = currentTime;
        }

        // State 1 draws each circle at its Point directly, because after the first frame that
        // Point holds a position, not a top-left corner.
        if (state == 1) {
            advanceAnimation();
            float radius;
            for (int row = 0; row < BOARD_ROWS; row++) {
                for (int col = 0; col < BOARD_COLUMNS; col++) {
                    Point pnt = holePoints[row][col];
                    radius = holeSize / 2;
                    // On the first frame the object is created from the hole's grid position plus
                    // radius, and only then is the Point moved to the view centre.
                    if (!holesDrawn) {
                        c tween = c.a(pnt);
                        tween.i_3 = PLAYER1_STYLE;
                        chips[row][col] = (c) tween
                                .a(pnt.x + radius, pnt.y + radius)
                                .a(ticker);
                        pnt.x =  getWidth() / 2;
                        pnt.y =  getHeight() / 2;
                    }
                    canvas.drawCircle(pnt.x, pnt.y, radius, clearPaint);
                }
            }
        } else if (state == 2) {
            advanceAnimation();
            int radius;
            for (int row = 0; row < BOARD_ROWS; row++) {
                for (int col = 0; col < BOARD_COLUMNS; col++) {
                    Point pnt = holePoints[row][col];
                    radius = (int) (holeSize / 2);
                    // State 2 instead passes the view centre and shifts the Point by the radius
                    // once, turning the top-left corner into the hole's centre.
                    if (!holesDrawn) {
                        c tween = c.a(pnt);
                        tween.i_3 = PLAYER2_STYLE;
                        chips[row][col] = (c) tween
                                .a(getWidth() / 2, getHeight() / 2)
                                .a(ticker);
                        pnt.x += radius;
                        pnt.y += radius;
                    }
                    canvas.drawCircle(pnt.x, pnt.y, radius, clearPaint);
                }
            }
        } else if (state == 0) {
            // In the static state the Points still hold top-left corners, so the radius is added
            // when drawing rather than stored.
            float radius;
            for (int row = 0; row < BOARD_ROWS; row++) {
                for (int col = 0; col < BOARD_COLUMNS; col++) {
                    Point pnt = holePoints[row][col];
                    radius = holeSize / 2;
                    canvas.drawCircle(pnt.x + radius, pnt.y + radius, radius, clearPaint);
                }
            }
        }

        // Marks the per-hole setup as done, so later frames of the same animation only redraw.
        holesDrawn = true;
        elapsedTime = currentTime - startTime;

        // While fewer than 600 ms have passed since startTime another frame is requested; after
        // that, state 1 returns to state 0, and layoutHoles restores the grid Points the animation
        // moved.
        if (elapsedTime < CELL_ANIM_DURATION) {
            animating = false;
            invalidate();
        } else if (state == 1) {
            state = 0;
            layoutHoles();
            invalidate();
        }

        // Copies the composed sheet, holes included, onto the real canvas in one draw.
        screen.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Must run after currentTime is set in onDraw; the frame gap is scaled by speed before it
     * reaches the ticker.
     */
    private void advanceAnimation() {
        frameDelta = currentTime - lastFrameTime;
        lastFrameTime = currentTime;
        ticker.a(frameDelta * speed);
    }

}
