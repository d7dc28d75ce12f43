/*
 * Extends the base binding to also connect the undo button: it sets mUndoView and passes debounced
 * clicks to onUndoClicked. Its unbind clears the undo binding and then calls the base unbind. A
 * second call throws before anything changes.
 */
package com.lanroto.connect4.ui.fragment.game;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroto.connect4.R;

public class SingleGameFragment_ViewBinding extends AbsGameFragment_ViewBinding {
    private SingleGameFragment target;

    private View undoView;

    public SingleGameFragment_ViewBinding(final SingleGameFragment target, View view) {
        super(target, view);
        this.target = target;

        target.mUndoView = Utils.findRequiredView(view, R.id.game_undo, "field 'mUndoView' and method 'onUndoClicked'");
        // The parameter is reused to hold the undo button; the root view is no longer needed after
        // this point.
        view = target.mUndoView;
        undoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clicked) {
                target.onUndoClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SingleGameFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUndoView = null;

        undoView.setOnClickListener(null);
        undoView = null;

        // The base unbind runs last and clears the board field and the menu and retry listeners.
        super.unbind();
    }
}
