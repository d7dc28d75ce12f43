/*
 * Draws a white disc centered in the bounds over a larger ring-colored disc, which shows as a
 * halo. The radii come from half the width: a width of 100 gives a fill radius of 50 and a ring
 * radius of 56.5, so the ring reaches past the bounds. setAlpha and setColorFilter ignore their
 * arguments.
 */
package com.lanroto.connect4.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class HaloDrawable extends Drawable {

    int ringColor = Color.parseColor("#85d8e5");
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint ringPaint;

    public HaloDrawable() {
        fillPaint.setColor(Color.WHITE);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.width() / 2;
        // The center uses integer division, so an odd width of 101 still gives cx 50.
        float cy = bounds.height() / 2;
        canvas.drawCircle(cx, cy, 1.13f * cx, ringPaint);
        canvas.drawCircle(cx, cy, cx, fillPaint);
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
