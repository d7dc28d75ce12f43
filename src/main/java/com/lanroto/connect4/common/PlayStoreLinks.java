/*
 * Builds the Play Store details URL for the running app's package name.
 */
package com.lanroto.connect4.common;

import android.content.Context;

public final class PlayStoreLinks {

    public static String getStoreUrl(Context context) {
        return "http://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
