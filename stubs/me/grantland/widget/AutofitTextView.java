/*
 * Stand-in for the Autofit library's AutofitTextView: the code calls helper members that the
 * published library names otherwise. The text shrinks to fit the view's width.
 */
package me.grantland.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutofitTextView extends TextView {

    private final AutofitHelper helper;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new AutofitHelper(this);
    }

    public AutofitHelper getAutofitHelper() {
        return helper;
    }
}
