/*
 * ButterKnife binding for AbsGameUIHelper. The constructor looks up each annotated view in the
 * source view by id, checks its type, stores it in the helper's field, and resolves the primary
 * color once. unbind clears the view fields and its own target reference, so the helper no longer
 * holds the views and a second unbind is rejected. Field names in the strings only label error
 * messages.
 */
package com.lanroto.connect4.helper;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.lanroto.connect4.R;
import com.lanroto.connect4.ui.component.AbsPlayersView;
import com.lanroto.connect4.ui.component.StarsView;

public class AbsGameUIHelper_ViewBinding implements Unbinder {
    private AbsGameUIHelper mTarget;

    public AbsGameUIHelper_ViewBinding(AbsGameUIHelper target, View source) {
        this.mTarget = target;
        // Throws if the id is missing from the source view or the view is not of the stated type,
        // naming the field in the message.
        target.mWinnerNameView = Utils.findRequiredViewAsType(source, R.id.game_winner_name, "field 'mWinnerNameView'", TextView.class);
        target.mModeView = Utils.findRequiredViewAsType(source, R.id.game_mode, "field 'mModeView'", FloatingActionButton.class);
        target.mRetryView = Utils.findRequiredViewAsType(source, R.id.game_retry, "field 'mRetryView'", FloatingActionButton.class);
        target.mMenuView = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'mMenuView'", Button.class);
        target.mStarsView = Utils.findRequiredViewAsType(source, R.id.game_stars, "field 'mStarsView'", StarsView.class);
        target.mLevelView = Utils.findRequiredViewAsType(source, R.id.game_level, "field 'mLevelView'", TextView.class);
        target.mYourTurnView = Utils.findRequiredViewAsType(source, R.id.game_your_turn, "field 'mYourTurnView'", TextView.class);
        target.mAbsPlayersView = Utils.findRequiredViewAsType(source, R.id.game_players, "field 'mAbsPlayersView'", AbsPlayersView.class);
        // Stored as a plain int, so unbind leaves it as it is.
        target.mBlueColor = ContextCompat.getColor(source.getContext(), R.color.primary);
    }

    @Override
    public void unbind() {
        AbsGameUIHelper target = this.mTarget;
        // A second unbind finds mTarget already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing mTarget first marks these bindings as released.
            this.mTarget = null;
            target.mWinnerNameView = null;
            target.mModeView = null;
            target.mRetryView = null;
            target.mMenuView = null;
            target.mStarsView = null;
            target.mLevelView = null;
            target.mYourTurnView = null;
            target.mAbsPlayersView = null;
        }
    }
}
