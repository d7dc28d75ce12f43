/* Stand-in for Nearby's AppMetadata. */
package com.google.android.gms.nearby.connection;

import java.util.List;

public final class AppMetadata {

    public AppMetadata(List<AppIdentifier> appIdentifiers) {
    }
}
