/*
 * Game-mode screen that, once its view has been laid out, reports itself to the inherited
 * listener, and when the activity is created starts a game between two human players tagged '1'
 * and '2', coloured from the red and yellow colour resources.
 */
package com.lanroto.connect4.ui.fragment.game.modes.local;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanroto.connect4.R;
import com.lanroto.connect4.engine.HumanPlayer;
import com.lanroto.connect4.ui.fragment.game.mode.GameModeFragment;

public final class PlayerColorFragment extends GameModeFragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removed on the first callback, so the listener hears about this fragment once
                // rather than on every later layout pass.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (listener != null) {
                    listener.onFragment(PlayerColorFragment.this);
                }
            }
        });
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        startGame(new HumanPlayer('1', ContextCompat.getColor(getContext(), R.color.red)),
                new HumanPlayer('2', ContextCompat.getColor(getContext(), R.color.yellow)));
    }
}
