/* Stand-in for CircularReveal's RevealFrameLayout: the framework reveals on its own, so a plain FrameLayout holds the views. */
package io.codetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
