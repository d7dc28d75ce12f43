/* Stand-in for Play Games' LeaderboardScore. */
package com.google.android.gms.games.c;

public final class d {

    private final long rawScore;

    public d(long rawScore) {
        this.rawScore = rawScore;
    }

    /** getRawScore */
    public long e() {
        return rawScore;
    }
}
