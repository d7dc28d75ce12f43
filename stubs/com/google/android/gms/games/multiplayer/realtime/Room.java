/* Stand-in for Play Games' Room: its id and its participants. */
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Room {

    final String id;
    final boolean autoMatch;
    /** Members by player id, in joining order. */
    final Map<String, c.Member> members = new LinkedHashMap<>();

    Room(String id, boolean autoMatch) {
        this.id = id;
        this.autoMatch = autoMatch;
    }

    /** getRoomId */
    public String b() {
        return id;
    }

    /** getParticipantId of a player */
    public String a(String playerId) {
        return "p_" + playerId;
    }

    /** getParticipantIds */
    public synchronized List<String> k() {
        List<String> ids = new ArrayList<>();
        for (String playerId : members.keySet()) {
            ids.add(a(playerId));
        }
        return ids;
    }
}
