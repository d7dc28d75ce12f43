/*
 * Draws a ring-colored disc with a white disc at 0.88 of its radius on top, leaving a thin ring.
 * Every value comes from the height: a height of 100 gives a center of (50, 50), an outer radius
 * of 50 and an inner radius of 44. The ring therefore sits at the left edge of wider bounds.
 */
package com.lanroto.connect4.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class RingDrawable extends Drawable {

    int ringColor = Color.parseColor("#85d8e5");
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint ringPaint;

    public RingDrawable() {
        fillPaint.setColor(Color.WHITE);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.height() / 2;
        float cy = bounds.height() / 2;
        float radius = bounds.height() / 2;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The white disc is drawn second, so it covers the ring color everywhere except the outer
        // band.
        canvas.drawCircle(cx, cy, 0.88f * radius, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
