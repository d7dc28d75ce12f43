/* Stand-in for Analytics' activity reporting: it logs each activity start and stop. */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class c {

    private static c instance;

    /** Dry run: nothing would be reported. */
    public boolean b;

    /** getInstance */
    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    /** reportActivityStart */
    public void a(Activity activity) {
        Log.i("Analytics", "activity start " + activity.getClass().getSimpleName());
    }

    /** reportActivityStop */
    public void c() {
        Log.i("Analytics", "activity stop");
    }
}
