/*
 * Paints a chip as a filled disc inside a stroked ring that is ringSize wide, and swaps the ring
 * for an arc while the loader is visible. Settings come once from a Builder. setProgress,
 * setIndeterminate and setIsLoaderVisible each store a value and request a redraw, and draw reads
 * all three on the next frame.
 */
package com.lanroto.connect4.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A player's chip: a disc in the chip colour inside a ring. While the loader shows, the ring turns
 * into an arc that follows the progress property (driven by an ObjectAnimator); indeterminate, a
 * three-quarter arc spins with it.
 */
public final class CircularProgressDrawable extends Drawable {

    private final Paint chipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw instead of being allocated per frame.
     */
    private final RectF arcBounds = new RectF();
    private final int ringSize;
    private float progress;
    private boolean indeterminate;
    private boolean loaderVisible;

    private CircularProgressDrawable(Builder builder) {
        // The ring's stroke width equals ringSize, which draw also subtracts from the radius.
        ringSize = builder.ringSize;
        chipPaint.setColor(builder.chipColor);
        ringPaint.setColor(builder.ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringSize);
    }

    /**
     * Its public fields are read once, when build runs; later changes to a Builder leave the
     * drawables it already built unchanged.
     */
    public static final class Builder {
        public int ringSize;
        public int ringColor;
        public int chipColor;

        public CircularProgressDrawable build() {
            return new CircularProgressDrawable(this);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidateSelf();
    }

    public void setIsLoaderVisible(boolean loaderVisible) {
        this.loaderVisible = loaderVisible;
        invalidateSelf();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The drawable fits the smaller side: bounds of 100 by 80 with ringSize 8 give radius 40,
        // a chip of radius 32 and a ring centred at 36 whose stroke spans 32 to 40, so the ring
        // hugs the chip's edge.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        canvas.drawCircle(cx, cy, radius - ringSize, chipPaint);
        float ringRadius = radius - ringSize / 2f;
        if (loaderVisible) {
            arcBounds.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
            // Canvas angles start at three o'clock and run clockwise, so -90 starts the
            // determinate arc at twelve o'clock; when indeterminate, progress itself is the
            // rotating start angle in degrees.
            float start = indeterminate ? progress % 360 : -90;
            // The determinate sweep is progress in tenths of a degree, wrapped at 3600: progress
            // 900 draws a 90 degree quarter arc, and 3600 wraps back to no arc. Float % keeps the
            // sign, so a negative progress sweeps backwards.
            float sweep = indeterminate ? 270 : (progress % 3600) / 10f;
            canvas.drawArc(arcBounds, start, sweep, false, ringPaint);
        } else {
            canvas.drawCircle(cx, cy, ringRadius, ringPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter go to both paints but do not invalidate, so they show on the
        // next redraw.
        chipPaint.setAlpha(alpha);
        ringPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        chipPaint.setColorFilter(colorFilter);
        ringPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the alpha or colours.
        return PixelFormat.TRANSLUCENT;
    }
}
