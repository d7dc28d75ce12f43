/* Stand-in for Remote Config's throttled-fetch exception. */
package com.google.firebase.d;

public final class d extends Exception {

    /**
     * The real class exposes this through getThrottleEndTimeMillis().
     */
    public final long throttleEndTimeMillis;

    public d(long throttleEndTimeMillis) {
        super("fetch throttled until " + throttleEndTimeMillis);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
