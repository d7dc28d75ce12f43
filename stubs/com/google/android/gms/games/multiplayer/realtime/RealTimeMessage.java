/* Stand-in for Play Games' RealTimeMessage: a holds the data. */
package com.google.android.gms.games.multiplayer.realtime;

public final class RealTimeMessage {

    public final byte[] a;

    public RealTimeMessage(byte[] data) {
        a = data;
    }
}
