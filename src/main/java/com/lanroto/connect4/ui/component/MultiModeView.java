/*
 * Row of the game-mode list that looks up its icon and name views after inflation and fills them
 * from a GameMode in setMode.
 */
package com.lanroto.connect4.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroto.connect4.R;
import com.lanroto.connect4.model.GameMode;

/**
 * A row of the game-mode list: the mode's icon and name.
 */
public class MultiModeView extends LinearLayout {

    private ImageView mIconView;
    private TextView mNameView;

    public MultiModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups belong here because the children exist only after inflation; calling setMode
        // before this point meets null views.
        mIconView = (ImageView) findViewById(R.id.multi_mode_icon);
        mNameView = (TextView) findViewById(R.id.multi_mode_name);
    }

    public void setMode(GameMode mode) {
        // mode.icon is used as a drawable resource id.
        mIconView.setImageResource(mode.icon);
        mNameView.setText(mode.name);
    }
}
