/* Stand-in for the Mobile Ads measurement setup: nothing is measured here. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

public final class jn {

    public static void a(Context context, String applicationId, Bundle settings) {
    }
}
