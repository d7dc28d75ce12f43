/*
 * Stand-in for the FloatingActionButton library: its class refers to RecyclerView, which is only
 * in Google's own repository, so it cannot load here. An ImageButton on a round background that
 * setColorNormal colours (white at first).
 */
package com.melnykov.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    private final ShapeDrawable background = new ShapeDrawable(new OvalShape());

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setColorNormal(Color.WHITE);
        setBackground(background);
    }

    public void setColorNormal(int color) {
        background.getPaint().setColor(color);
        invalidate();
    }
}
