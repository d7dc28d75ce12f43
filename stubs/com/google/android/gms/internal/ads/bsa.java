/* Stand-in for the Mobile Ads settings manager: ads are not initialized here. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class bsa {

    public static final Object a = new Object();
    private static final bsa instance = new bsa();

    public brc b;

    public static bsa a() {
        return instance;
    }

    public void a(Context context) {
    }
}
