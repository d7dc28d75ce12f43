/*
 * Drives a two-player room over the sign-in manager's shared client. connect takes that client and
 * makes this object the manager's callback; onActivityResult turns the player-picker,
 * invitation-inbox and waiting-room results into room creation, joining or leaving. a(int, Room)
 * stores the room id and opens the waiting room, and b(int, Room) records own and opponent ids.
 * onFailure needs those ids to send a four-byte score to the opponent.
 */
package com.lanroto.connect4.multiplayer.realtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.internal.q;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.b_2;
import com.google.android.gms.games.multiplayer.realtime.c;
import com.google.android.gms.games.multiplayer.realtime.d;
import com.google.android.gms.games.multiplayer.realtime.f;
import com.google.android.gms.games.multiplayer.realtime.h;
import com.lanroto.connect4.R;
import com.lanroto.connect4.online.games.signin.BaseSignInHelper;
import com.lanroto.connect4.online.games.signin.GameEventListener;
import com.lanroto.connect4.online.games.signin.SignInManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealTimeGame extends BaseSignInHelper implements b_2, c.a_2, f, h, SignInManager.SignInCallback {

    private static final String TAG = "a";

    public com.google.android.gms.common.api.GoogleApiClient apiClient;
    private String roomId, myId, opponentId;

    /**
     * Set by ScoreResultCallback; until then it is 0, and submitScore adds new points to it.
     */
    long currentScore;

    public RealTimeGame(Activity activity, GameEventListener callback) {
        super(activity, callback);
    }

    @Override
    public final void connect() {
        SignInManager.instance.callback = this;
        apiClient = SignInManager.instance.apiClient;
        // Three outcomes: e() true reports success at once; otherwise, when f() is false, a
        // progress message is shown and a connect started; when f() is true nothing happens.
        if(apiClient.e()) callback.onSignInSuccess();
        else if(!apiClient.f()) {
            callback.onLeaderboardState(activity.getString(R.string.init_occuring), false);
            SignInManager.connect();
        }
    }

    @Override
    public final void disconnect() {
        // Nothing is left or unregistered while e() is false.
        if (apiClient.e()) {
            leaveRoom();
            SignInManager.instance.callback = null;
        }
    }

    public final void submitScore(long score) {
        // The submitted value is the stored score plus the new points, e.g. 120 and 5 give 125;
        // nothing is sent before connect sets apiClient.
        if(apiClient != null) com.google.android.gms.games.a_2.i.a(apiClient, activity.getString(R.string.leaderboard_ranking_id), currentScore + score);
    }

    @Override
    public final void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        switch (request) {
            case 10000:
                // we got the result from the “select players” UI -- ready to create the room
                if(response == Activity.RESULT_OK) {
                    // get the invitee list
                    ArrayList<String> invitees = data.getStringArrayListExtra("players");

                    // get the automatch criteria
                    Bundle autoMatchCriteria = null;
                    // Both counts default to 0, and criteria are built only if one is positive, so
                    // an invite-only pick creates a room without them.
                    int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
                    int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);
                    if(minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
                        autoMatchCriteria = d.a(minAutoMatchPlayers, maxAutoMatchPlayers, 0L);
                    }

                    // create the room
                    d.a_2 roomConfig = d.a(this);
                    q.a(invitees);
                    roomConfig.i.addAll(invitees);
                    roomConfig.c = this;
                    roomConfig.b = this;
                    if(autoMatchCriteria != null) {
                        roomConfig.j = autoMatchCriteria;
                    }
                    // The listener then gets the same in-progress message that connect shows.
                    com.google.android.gms.games.a_2.l.a(apiClient, roomConfig.a());
                    callback.onLeaderboardState(activity.getString(R.string.init_occuring), false);
                }
                return;

            case 10001:
                // we got the result from the “select invitation” UI (invitation inbox). We're
                // ready to accept the selected invitation:
                if(response == Activity.RESULT_OK) {
                    // Relies on the inbox result carrying an invitation extra; its id goes into
                    // the config below.
                    String invitationId = ((Invitation) data.getExtras().getParcelable("invitation")).c();

                    // accept the invitation
                    d.a_2 roomConfig = d.a(this);
                    d.a_2 invitationConfig = roomConfig.a(invitationId);
                    invitationConfig.c = this;
                    invitationConfig.b = this;
                    com.google.android.gms.games.a_2.l.b(apiClient, roomConfig.a());
                }
                return;

            case 10002:
                // we got the result from the “waiting room” UI; when it was cancelled, leave the room
                if(response == Activity.RESULT_CANCELED) {
                    // leaveRoom also clears roomId, so a later disconnect does not leave again.
                    leaveRoom();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public final void onFailure(int score) {
        // send the score to the opponent in the room
        byte[] bytes = ByteBuffer.allocate(4).putInt(score).array();
        // roomId and opponentId come from b(int, Room); before it runs they are null.
        com.google.android.gms.games.a_2.l.a(apiClient, this, bytes, roomId, opponentId);
    }

    @Override
    public final void a(RealTimeMessage message) {
        handleBytes(message.a);
    }

    @Override
    public final void a(int statusCode, Room room) {
        // Any non-zero status reports onMessage(null) and opens no waiting room.
        if(statusCode != 0) {
            callback.onMessage(null);
            return;
        }

        // show the waiting room UI
        roomId = room.b();
        // Its result returns to onActivityResult under 10002, where a cancel leaves the room.
        Intent intent = com.google.android.gms.games.a_2.l.a(apiClient, room);
        activity.startActivityForResult(intent, 10002);
    }


    @Override
    public final void b(int statusCode, Room room) {
        if(statusCode != 0) {
            callback.onMessage(null);
            return;
        }

        roomId = room.b();

        myId = room.a(com.google.android.gms.games.a_2.m.a(apiClient));
        List<String> participantIds = room.k();
        // Sorting gives both devices the same order, so only the player whose id sorts first sets
        // connected.
        Collections.sort(participantIds);

        // find the opponent's ID
        for(String participantId : participantIds) {
            if(!myId.equals(participantId)) {
                opponentId = participantId;
            }
        }

        connected = myId.equals(participantIds.get(0));

        // Called only after roomId, myId, opponentId and connected are all set.
        callback.onSignInFailure();
    }


    @Override
    public final void a(Room room) {
        callback.onSignOut();
    }

    @Override
    public final void onSignedIn() {
        callback.onSignInSuccess();
    }

    @Override
    public final void onSignInFailed() {
        callback.onMessage(null);
    }

    private void leaveRoom() {
        // Clearing roomId after leaving makes repeated calls do nothing.
        if(roomId != null) {
            com.google.android.gms.games.a_2.l.a(apiClient, this, roomId);
            roomId = null;
        }
    }
}
