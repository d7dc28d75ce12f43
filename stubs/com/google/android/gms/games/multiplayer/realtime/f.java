/* Stand-in for Play Games' RoomStatusUpdateListener: a(room) when another participant has left. */
package com.google.android.gms.games.multiplayer.realtime;

public interface f {
    void a(Room room);
}
