/* Stand-in for the Facebook SDK: nothing is sent to Facebook here. */
package com.facebook;

import android.content.Context;

public final class h {

    /** sdkInitialize */
    public static void a(Context context) {
    }
}
