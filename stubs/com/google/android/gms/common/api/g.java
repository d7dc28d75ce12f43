/* Stand-in for Play services' PendingResult, in the short form: the result reaches the callback on the main thread. */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class g {

    private final i result;

    public g(i result) {
        this.result = result;
    }

    /** setResultCallback */
    public void a(final j callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
    }
}
