/*
 * Stand-in for Play Games' game server, in process: leaderboards and achievements are kept per
 * player in memory, invitations reach the invited client's listener, and l is the real-time
 * multiplayer lobby. The screens the ...Intent calls name are not rebuilt: the intents are
 * recorded by Android like any other.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.g;
import com.google.android.gms.games.c.d;
import com.google.android.gms.games.c.e;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {

    public static final Object d = "games";
    public static final Object b = "games.scope";
    public static final Leaderboards i = new Leaderboards();
    public static final Achievements g = new Achievements();
    public static final Players m = new Players();
    public static final Invitations j = new Invitations();
    public static final com.google.android.gms.games.multiplayer.realtime.c l =
            new com.google.android.gms.games.multiplayer.realtime.c();

    public static final class Leaderboards {
        /** Best score by player, by leaderboard. */
        private final Map<String, Map<String, Long>> scores = new HashMap<>();

        /** submitScore: the best score stays. */
        public synchronized void a(GoogleApiClient client, String leaderboardId, long score) {
            Map<String, Long> board = scores.computeIfAbsent(leaderboardId, k -> new HashMap<>());
            board.merge(client.playerId, score, Math::max);
        }

        /** loadCurrentPlayerLeaderboardScore */
        public synchronized g b(GoogleApiClient client, String leaderboardId) {
            Long score = scores.getOrDefault(leaderboardId, new HashMap<>()).get(client.playerId);
            final d result = score == null ? null : new d(score);
            return new g((e.a_2) () -> result);
        }

        /** The score a player has on a leaderboard, or null. */
        public synchronized Long scoreOf(String playerId, String leaderboardId) {
            return scores.getOrDefault(leaderboardId, new HashMap<>()).get(playerId);
        }

        /** getLeaderboardIntent */
        public Intent a(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
        }
    }

    public static final class Achievements {
        /** Steps by player, by achievement; an unlocked one has at least one. */
        private final Map<String, Map<String, Integer>> steps = new HashMap<>();

        /** unlock */
        public synchronized void a(GoogleApiClient client, String achievementId) {
            steps.computeIfAbsent(client.playerId, k -> new HashMap<>()).merge(achievementId, 1, Math::max);
        }

        /** increment by one step */
        public synchronized void b(GoogleApiClient client, String achievementId) {
            steps.computeIfAbsent(client.playerId, k -> new HashMap<>()).merge(achievementId, 1, Integer::sum);
        }

        /** The steps a player has made on an achievement. */
        public synchronized int stepsOf(String playerId, String achievementId) {
            return steps.getOrDefault(playerId, new HashMap<>()).getOrDefault(achievementId, 0);
        }

        /** getAchievementsIntent */
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Players {
        /** getCurrentPlayerId */
        public String a(GoogleApiClient client) {
            return client.playerId;
        }
    }

    public static final class Invitations {
        private final Map<String, com.google.android.gms.games.multiplayer.d> listeners = new HashMap<>();

        /** registerInvitationListener */
        public synchronized void a(GoogleApiClient client, com.google.android.gms.games.multiplayer.d listener) {
            listeners.put(client.playerId, listener);
        }

        /** unregisterInvitationListener */
        public synchronized void b(GoogleApiClient client) {
            listeners.remove(client.playerId);
        }

        /** getInvitationInboxIntent */
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
        }

        synchronized void deliver(String playerId, Invitation invitation) {
            com.google.android.gms.games.multiplayer.d listener = listeners.get(playerId);
            if (listener != null) {
                listener.a(invitation);
            }
        }
    }

    /** Hands an invitation to the invited player's listener, if one is registered. */
    public static void invite(String playerId, Invitation invitation) {
        j.deliver(playerId, invitation);
    }
}
