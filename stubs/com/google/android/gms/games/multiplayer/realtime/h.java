/* Stand-in for Play Games' RoomUpdateListener: a(status, room) created or joined, b(status, room) connected. */
package com.google.android.gms.games.multiplayer.realtime;

public interface h {
    void a(int statusCode, Room room);

    void b(int statusCode, Room room);
}
