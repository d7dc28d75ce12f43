/*
 * Shows a level's rating by filling this row with one star TextView per star, rebuilt on each
 * setLevel call.
 */
package com.lanroto.connect4.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroto.connect4.model.Difficulty;

/**
 * A level's stars: nbStars stars in the level's starsColor.
 */
public class StarsView extends LinearLayout {

    public StarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLevel(Difficulty difficulty) {
        // Clearing first stops stars from piling up: a 3-star level followed by a 2-star one
        // leaves 2 stars, not 5.
        removeAllViews();
        // A zero or negative nbStars leaves the row empty.
        for (int i = 0; i < difficulty.nbStars; i++) {
            TextView star = new TextView(getContext());
            star.setText("\u2605");
            star.setTextColor(difficulty.starsColor);
            addView(star);
        }
    }
}
