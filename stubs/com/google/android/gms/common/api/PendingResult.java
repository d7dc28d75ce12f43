/*
 * Stand-in for Play services' PendingResult: the result reaches the callback on the main thread,
 * before what the call started (then) goes on.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult {

    private final Result result;
    private final Runnable then;

    public PendingResult(Result result) {
        this(result, () -> { });
    }

    public PendingResult(Result result, Runnable then) {
        this.result = result;
        this.then = then;
    }

    public void setResultCallback(final ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onResult(result);
            then.run();
        });
    }
}
