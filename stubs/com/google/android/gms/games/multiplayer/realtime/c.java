/*
 * Stand-in for Play Games' real-time multiplayer, as an in-process lobby. A room made with
 * auto-match criteria joins another player's waiting auto-match room, or waits for one; a room made
 * with invitees sends each an invitation (its id is the room's). Each member hears that its room
 * was created, then, once two are in, that it is connected. Messages go to the named participant,
 * and leaving tells the others. Every listener is called on the main thread.
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class c {

    /** ReliableMessageSentCallback */
    public interface a_2 {
    }

    static final class Member {
        final d config;

        Member(d config) {
            this.config = config;
        }
    }

    private static final int ROOM_SIZE = 2;
    private final Map<String, Room> rooms = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int roomCount;

    /** create */
    public synchronized void a(GoogleApiClient client, d config) {
        Room room = null;
        if (config.autoMatchCriteria != null) {
            for (Room waiting : rooms.values()) {
                if (waiting.autoMatch && waiting.members.size() < ROOM_SIZE
                        && !waiting.members.containsKey(client.playerId)) {
                    room = waiting;
                }
            }
        }
        if (room == null) {
            room = new Room("room" + (++roomCount), config.autoMatchCriteria != null);
            rooms.put(room.id, room);
        }
        enter(client, config, room);
        for (String invitee : config.invitees) {
            com.google.android.gms.games.a_2.invite(invitee, new Invitation(room.id, client.playerId));
        }
    }

    /** join, by the invitation in the config */
    public synchronized void b(GoogleApiClient client, final d config) {
        Room room = rooms.get(config.invitationId);
        if (room == null || room.members.size() >= ROOM_SIZE) {
            handler.post(() -> config.updateListener.a(6003, null));
            return;
        }
        enter(client, config, room);
    }

    private void enter(GoogleApiClient client, final d config, final Room room) {
        synchronized (room) {
            room.members.put(client.playerId, new Member(config));
        }
        handler.post(() -> config.updateListener.a(0, room));
        if (room.members.size() == ROOM_SIZE) {
            for (final Member member : room.members.values()) {
                handler.post(() -> member.config.updateListener.b(0, room));
            }
        }
    }

    /** sendReliableMessage, to one participant */
    public synchronized int a(GoogleApiClient client, a_2 callback, final byte[] data, String roomId, String to) {
        Room room = rooms.get(roomId);
        if (room != null) {
            for (Map.Entry<String, Member> member : room.members.entrySet()) {
                if (room.a(member.getKey()).equals(to)) {
                    final b_2 listener = member.getValue().config.messageListener;
                    handler.post(() -> listener.a(new RealTimeMessage(data)));
                }
            }
        }
        return 0;
    }

    /** leave */
    public synchronized void a(GoogleApiClient client, h listener, String roomId) {
        final Room room = rooms.get(roomId);
        if (room == null) {
            return;
        }
        synchronized (room) {
            room.members.remove(client.playerId);
        }
        if (room.members.isEmpty()) {
            rooms.remove(roomId);
        }
        for (final Member member : new ArrayList<>(room.members.values())) {
            handler.post(() -> member.config.statusListener.a(room));
        }
    }

    /** declineInvitation: the invitation is dropped; the inviter keeps waiting. */
    public synchronized void a(GoogleApiClient client, String invitationId) {
    }

    /** getWaitingRoomIntent */
    public Intent a(GoogleApiClient client, Room room) {
        return new Intent("com.google.android.gms.games.SHOW_WAITING_ROOM").putExtra("room", room.b());
    }

    /** getSelectOpponentsIntent */
    public Intent a(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.SELECT_OPPONENTS");
    }
}
