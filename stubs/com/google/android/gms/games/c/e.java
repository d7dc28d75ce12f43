/* Stand-in for Play Games' Leaderboards results. */
package com.google.android.gms.games.c;

import com.google.android.gms.common.api.i;

public final class e {

    /** LoadPlayerScoreResult: c() the score, or null. */
    public interface a_2 extends i {
        d c();
    }
}
