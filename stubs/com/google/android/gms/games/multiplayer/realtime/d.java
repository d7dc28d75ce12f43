/* Stand-in for Play Games' RoomConfig and its builder a_2. */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public final class d {

    final h updateListener;
    final b_2 messageListener;
    final f statusListener;
    final ArrayList<String> invitees;
    final Bundle autoMatchCriteria;
    final String invitationId;

    private d(a_2 builder) {
        updateListener = builder.listener;
        messageListener = builder.c;
        statusListener = builder.b;
        invitees = builder.i;
        autoMatchCriteria = builder.j;
        invitationId = builder.invitationId;
    }

    /** builder */
    public static a_2 a(h listener) {
        return new a_2(listener);
    }

    /** createAutoMatchCriteria */
    public static Bundle a(int minPlayers, int maxPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minPlayers);
        criteria.putInt("max_automatch_players", maxPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    /**
     * Callers set invitees, listeners and criteria by assigning these public fields, where Play
     * Games' builder takes them through setter methods instead.
     */
    public static final class a_2 {
        final h listener;
        String invitationId;
        /** invited player ids */
        public final ArrayList<String> i = new ArrayList<>();
        /** message listener */
        public b_2 c;
        /** room status listener */
        public f b;
        /** auto-match criteria */
        public Bundle j;

        a_2(h listener) {
            this.listener = listener;
        }

        /** setInvitationIdToAccept */
        public a_2 a(String invitationId) {
            this.invitationId = invitationId;
            return this;
        }

        /** build */
        public d a() {
            return new d(this);
        }
    }
}
