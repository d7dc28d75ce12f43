/* Stand-in for the MoPub SDK: no ad network is reached. */
package com.mopub.common;

import android.content.Context;

public final class MoPub {

    public interface SdkInitializationListener {
        void onInitializationFinished();
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
    }
}
