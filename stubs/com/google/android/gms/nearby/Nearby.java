/* Stand-in for Nearby: a its API, b its Connections (in process). */
package com.google.android.gms.nearby;

import com.google.android.gms.nearby.connection.Connections;

public final class Nearby {

    public static final Object a = "nearby.connection";
    public static final Connections b = new Connections();
}
