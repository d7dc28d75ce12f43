/* Stand-in for Facebook's app events logger: nothing is sent to Facebook here. */
package com.facebook.appevents;

import android.app.Application;

public final class g {

    /** activateApp */
    public static void a(Application application) {
    }
}
