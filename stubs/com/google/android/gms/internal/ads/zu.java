/* Stand-in for the Mobile Ads logger. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zu {

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
