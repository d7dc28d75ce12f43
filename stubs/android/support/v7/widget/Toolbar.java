/* Stand-in for the support library's Toolbar (Google's repository only), on the framework's. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(getContext());
    }
}
