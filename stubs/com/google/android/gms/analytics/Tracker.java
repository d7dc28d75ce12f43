/* Stand-in for the Analytics Tracker: it logs each hit it is sent. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class Tracker {

    /** send */
    public void a(Map<String, String> hit) {
        Log.i("Analytics", "hit " + hit);
    }
}
