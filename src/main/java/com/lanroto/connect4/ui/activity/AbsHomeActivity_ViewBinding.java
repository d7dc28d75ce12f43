/*
 * Binds the home_bubble view into AbsHomeActivity's mBubbleView when constructed and clears it on
 * unbind. A second unbind throws, because the first one set target to null.
 */
package com.lanroto.connect4.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroto.connect4.R;
import com.lanroto.connect4.ui.component.BubbleView;

public class AbsHomeActivity_ViewBinding implements Unbinder {
  private AbsHomeActivity target;

  public AbsHomeActivity_ViewBinding(AbsHomeActivity target, View source) {
    this.target = target;

    // The lookup fails if the layout lacks home_bubble or that view is not a BubbleView.
    target.mBubbleView = Utils.findRequiredViewAsType(source, R.id.home_bubble, "field 'mBubbleView'", BubbleView.class);
  }

  @Override
  public void unbind() {
    AbsHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBubbleView = null;
  }
}
