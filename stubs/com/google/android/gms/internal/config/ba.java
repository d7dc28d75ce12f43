/* Stand-in for Remote Config's fetch request. */
package com.google.android.gms.internal.config;

public final class ba {

    public final long cacheExpirationSeconds;

    public ba(long cacheExpirationSeconds) {
        this.cacheExpirationSeconds = cacheExpirationSeconds;
    }
}
