/*
 * Connects AbsPlayersView's five view fields to the child views found by id in a given root, and
 * clears them again on unbind. The chips and scores must be present, but the separator may be
 * missing. A binding can be unbound only once.
 */
package com.lanroto.connect4.ui.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroto.connect4.R;

import me.grantland.widget.AutofitTextView;

public class AbsPlayersView_ViewBinding implements Unbinder {
  private AbsPlayersView target;

  /**
   * Each required lookup fails if the id is absent or has the wrong type, while the optional
   * separator lookup leaves the field null, so getScoreSeparatorView can return null.
   */
  public AbsPlayersView_ViewBinding(AbsPlayersView target, View source) {
    this.target = target;

    target.mPlayer1ChipView = Utils.findRequiredViewAsType(source, R.id.players_player1_chip, "field 'mPlayer1ChipView'", ImageView.class);
    target.mPlayer2ChipView = Utils.findRequiredViewAsType(source, R.id.players_player2_chip, "field 'mPlayer2ChipView'", ImageView.class);
    target.mPlayer1ScoreView = Utils.findRequiredViewAsType(source, R.id.players_player1_score, "field 'mPlayer1ScoreView'", AutofitTextView.class);
    target.mPlayer2ScoreView = Utils.findRequiredViewAsType(source, R.id.players_player2_score, "field 'mPlayer2ScoreView'", AutofitTextView.class);
    target.mScoreSeparatorView = Utils.findOptionalViewAsType(source, R.id.players_score_separator, "field 'mScoreSeparatorView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AbsPlayersView target = this.target;
    // Nulling target first makes a second unbind throw here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayer1ChipView = null;
    target.mPlayer2ChipView = null;
    target.mPlayer1ScoreView = null;
    target.mPlayer2ScoreView = null;
    target.mScoreSeparatorView = null;
  }
}
