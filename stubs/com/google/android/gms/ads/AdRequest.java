/* Stand-in for AdMob's AdRequest: ads are not fetched here. */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        /** build */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
