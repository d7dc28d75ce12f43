/* Stand-in for Remote Config's fetch request. */
package com.google.android.gms.internal.config;

public final class ba {

    /** The server stand-in answers every fetch, whatever the cache expiration. */
    public ba(long cacheExpirationSeconds) {
    }
}
