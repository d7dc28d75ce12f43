/*
 * Connects the fragment's board field and its menu and retry buttons to views in the given layout.
 * Clicks on the buttons are passed, debounced, to onMenuClicked and onResetClick. unbind reverses
 * this once, clearing the field and both listeners.
 */
package com.lanroto.connect4.ui.fragment.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroto.connect4.R;
import com.lanroto.connect4.ui.component.BoardView;

public class AbsGameFragment_ViewBinding implements Unbinder {
    private AbsGameFragment target;

    private View homeMenuView;

    private View retryView;

    public AbsGameFragment_ViewBinding(final AbsGameFragment target, View source) {
        this.target = target;

        // Fails with the quoted description if the layout has no view with this id or its type
        // differs.
        target.mBoardView = Utils.findRequiredViewAsType(source, R.id.board_view, "field 'mBoardView'", BoardView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.home_menu, "method 'onMenuClicked'");
        homeMenuView = view;
        // Debounced, so a quick double tap opens one dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onMenuClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.game_retry, "method 'onResetClick'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onResetClick();
            }
        });
    }

    @Override
    public void unbind() {
        AbsGameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind fails on the null check above.
        this.target = null;

        target.mBoardView = null;

        homeMenuView.setOnClickListener(null);
        homeMenuView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
