/* Stand-in for Google Analytics: hits are logged, not sent. */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /** getInstance */
    public static synchronized GoogleAnalytics a(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The logger; its settings have nothing to change here. */
    public static GoogleAnalytics e() {
        return instance;
    }

    /** setLogLevel */
    public void a() {
    }

    /** newTracker */
    public Tracker d() {
        return new Tracker();
    }
}
