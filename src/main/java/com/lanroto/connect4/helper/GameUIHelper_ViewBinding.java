/*
 * Extends the base binding for GameUIHelper. super binds the shared views first, then the info
 * container is looked up. unbind clears the container and this class's own target reference before
 * delegating; the base keeps its separate target reference, so it can still clear the shared
 * fields.
 */
package com.lanroto.connect4.helper;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.lanroto.connect4.R;

public class GameUIHelper_ViewBinding extends AbsGameUIHelper_ViewBinding {
    private GameUIHelper mTarget;

    public GameUIHelper_ViewBinding(GameUIHelper target, View source) {
        super(target, source);
        this.mTarget = target;
        target.mInfosContainer = Utils.findRequiredViewAsType(source, R.id.home_infos_container, "field 'mInfosContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GameUIHelper target = this.mTarget;
        // A second unbind throws here before reaching super.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.mTarget = null;
            target.mInfosContainer = null;
            super.unbind();
        }
    }
}
