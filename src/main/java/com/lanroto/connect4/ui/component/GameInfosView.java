/*
 * Reports no overlapping rendering, so Android can apply alpha to this layout without an offscreen
 * buffer.
 */
package com.lanroto.connect4.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GameInfosView extends RelativeLayout {

    public GameInfosView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

}
