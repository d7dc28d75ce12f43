/*
 * Adds the winner bar binding on top of the base helper's binding. The constructor lets the
 * superclass bind its fields first, then fills mWinnerBarView, and unbind clears it before the
 * base unbind.
 */
package com.lanroto.connect4.helper;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.lanroto.connect4.R;

public class GameUITabletHelper_ViewBinding extends AbsGameUIHelper_ViewBinding {
  private GameUITabletHelper target;

  public GameUITabletHelper_ViewBinding(GameUITabletHelper target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails if the layout lacks game_winner_bar or if that view is not a
    // FrameLayout.
    target.mWinnerBarView = Utils.findRequiredViewAsType(source, R.id.game_winner_bar, "field 'mWinnerBarView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GameUITabletHelper target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWinnerBarView = null;

    super.unbind();
  }
}
