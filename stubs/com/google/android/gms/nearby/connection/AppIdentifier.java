/* Stand-in for Nearby's AppIdentifier. */
package com.google.android.gms.nearby.connection;

public final class AppIdentifier {

    public AppIdentifier(String identifier) {
    }
}
