/*
 * Connects LevelView's stars and name fields to the views with the matching ids in a given root,
 * and clears them on unbind. Both views must be present for the lookup to succeed.
 */
package com.lanroto.connect4.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroto.connect4.R;

public class LevelView_ViewBinding implements Unbinder {
  private LevelView target;

  public LevelView_ViewBinding(LevelView target, View source) {
    this.target = target;

    target.mStarsView = Utils.findRequiredViewAsType(source, R.id.level_stars_view, "field 'mStarsView'", StarsView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'mNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelView target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStarsView = null;
    target.mNameView = null;
  }
}
