package com.lanroto.connect4.ui.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The game's players view: the current player's chip is shown in full, the other one faded.
 */
public class PlayersView extends AbsPlayersView {

    public PlayersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCurrentPlayerChanged(char player, boolean changed) {
        if (changed) {
            mPlayer1ChipView.setAlpha(player == '1' ? 1f : 0.4f);
            mPlayer2ChipView.setAlpha(player == '1' ? 0.4f : 1f);
        }
    }
}
