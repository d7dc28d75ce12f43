package com.lanroto.connect4.common;

import android.content.Context;

import com.a.a.a.a.g;
import com.lanroto.connect4.Connect4Config;
import com.lanroto.connect4.engine.SavedGame;

public final class GamePreferences {

    /**
     * Nothing in this class assigns this field.
     */
    public static GamePreferences sInstance;
    public g mPreferences;

    public GamePreferences(Context context) {
        mPreferences = new g(context);
    }

    public final boolean isPurchased() {
        return mPreferences.a("purchased", Boolean.class, Connect4Config.DEBUG_MODE);
    }

    /**
     * Reads the same "GAME_STATE" key that setGameState writes and clearGameState removes, so keep
     * the three in step.
     */
    public final SavedGame getGameState() {
        return mPreferences.a("GAME_STATE", SavedGame.class, null);
    }

    /**
     * A null state, a round that has ended, removes the save.
     */
    public final void setGameState(SavedGame savedGame) {
        if (savedGame == null) clearGameState();
        else mPreferences.a("GAME_STATE", savedGame);
    }

    public final void clearGameState() {
        mPreferences.a("GAME_STATE");
    }

    public final void setAutoConnectEnabled(boolean enabled) {
        mPreferences.a("AUTO_CONNECT_ENABLED", enabled);
    }
}
