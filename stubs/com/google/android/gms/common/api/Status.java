/* Stand-in for Play services' Status: g the code (0 or below is success), h the message. */
package com.google.android.gms.common.api;

public final class Status implements Result, i {

    public final int g;
    public final String h;

    public Status(int code, String message) {
        g = code;
        h = message;
    }

    /** isSuccess */
    public boolean a() {
        return g <= 0;
    }
}
