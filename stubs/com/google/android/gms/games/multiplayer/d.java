/* Stand-in for Play Games' OnInvitationReceivedListener: a(invitation) received, a() removed. */
package com.google.android.gms.games.multiplayer;

public interface d {
    void a(Invitation invitation);

    void a();
}
