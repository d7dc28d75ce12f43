/* Stand-in for Play services' ConnectionResult: a failed connection, with its resolution c if any. */
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {

    public final int b;
    public final PendingIntent c;

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        b = errorCode;
        c = resolution;
    }

    /** hasResolution */
    public boolean a() {
        return c != null;
    }
}
