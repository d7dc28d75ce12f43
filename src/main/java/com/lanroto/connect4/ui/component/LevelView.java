/*
 * Inflated row that shows a Difficulty, with its name in a TextView and its stars in a StarsView,
 * both bound by ButterKnife once inflation finishes.
 */
package com.lanroto.connect4.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroto.connect4.R;
import com.lanroto.connect4.model.Difficulty;

/**
 * A row of the level list: the level's name and its stars.
 */
public class LevelView extends LinearLayout {

    @BindView(R.id.level_stars_view)
    StarsView mStarsView;
    @BindView(R.id.level_name)
    TextView mNameView;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until here because the child views exist only after inflation;
        // setLevel called earlier would find both fields null.
        ButterKnife.bind(this);
    }

    public void setLevel(Difficulty difficulty) {
        mNameView.setText(difficulty.name);
        mStarsView.setLevel(difficulty);
    }
}
