/*
 * Copies a value from a loaded result into the owning game's currentScore, which submitScore later
 * adds to.
 */
package com.lanroto.connect4.multiplayer.realtime;

import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.j;
import com.google.android.gms.games.c.e;

public final class ScoreResultCallback implements j {
    final RealTimeGame owner;

    public ScoreResultCallback(RealTimeGame owner) {
        this.owner = owner;
    }

    @Override
    public final void a(i result) {
        e.a_2 loadScoresResult = (e.a_2) result;

        // When c() is null the stored score is kept, 0 if never set.
        if(loadScoresResult.c() != null) {
            owner.currentScore = loadScoresResult.c().e();
        }
    }
}
