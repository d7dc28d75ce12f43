package com.lanroto.connect4.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanroto.connect4.ui.drawable.HaloDrawable;

/**
 * The bubble that flies between the menu and the board.
 */
public class BubbleView extends View {

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundDrawable(new HaloDrawable());
    }
}
