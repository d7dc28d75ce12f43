/* Stand-in for CircularReveal's ViewAnimationUtils, handing on to the framework's. */
package io.codetail.a;

import android.view.View;
import android.view.ViewAnimationUtils;

public final class d {

    /** createCircularReveal */
    public static b_2 a(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return new b_2(ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }
}
