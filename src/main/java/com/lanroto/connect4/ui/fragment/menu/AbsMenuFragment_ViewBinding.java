/*
 * Wires AbsMenuFragment's bound fields and click handlers to views in a layout, and later undoes
 * that wiring. The constructor looks up each required view by id and casts it to the field's type.
 * For the two player buttons and the share button, it keeps the view and attaches a debouncing
 * click listener that calls the fragment's handler. unbind clears the fields and those listeners,
 * and may be called only once.
 */
package com.lanroto.connect4.ui.fragment.menu;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroto.connect4.R;
import com.lanroto.connect4.ui.component.LevelsView;
import com.lanroto.connect4.ui.component.MultiModesView;
import com.lanroto.connect4.ui.widget.CheckableImageView;

import io.codetail.widget.RevealFrameLayout;

public class AbsMenuFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings have already been released.
   */
  private AbsMenuFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View viewPlayerOne;

  private View viewPlayerTwo;

  private View viewShare;

  public AbsMenuFragment_ViewBinding(final AbsMenuFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.menu_toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The description names both the field and the method, and appears in the error thrown if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.menu_players_one, "field 'mPlayerOne' and method 'onPayerOneClick'");
    target.mPlayerOne = Utils.castView(view, R.id.menu_players_one, "field 'mPlayerOne'", CheckableImageView.class);
    viewPlayerOne = view;
    // The debouncing listener filters rapid repeated clicks, so a fast double tap reaches
    // onPayerOneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPayerOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_players_two, "field 'mPlayerTwo' and method 'onPayerTwoClick'");
    target.mPlayerTwo = Utils.castView(view, R.id.menu_players_two, "field 'mPlayerTwo'", CheckableImageView.class);
    viewPlayerTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPayerTwoClick();
      }
    });
    target.mLevelsView = Utils.findRequiredViewAsType(source, R.id.menu_levels, "field 'mLevelsView'", LevelsView.class);
    target.mMultiModesView = Utils.findRequiredViewAsType(source, R.id.menu_multi_modes, "field 'mMultiModesView'", MultiModesView.class);
    target.mRevealLayout = Utils.findRequiredViewAsType(source, R.id.menu_reveal_layout, "field 'mRevealLayout'", RevealFrameLayout.class);
    target.mOptionsContainer = Utils.findRequiredViewAsType(source, R.id.menu_options_container, "field 'mOptionsContainer'", FrameLayout.class);
    // The share view has no field on the fragment, so only its listener is attached, and the view
    // is held in viewShare.
    view = Utils.findRequiredView(source, R.id.menu_share, "method 'onShareClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbsMenuFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPlayerOne = null;
    target.mPlayerTwo = null;
    target.mLevelsView = null;
    target.mMultiModesView = null;
    target.mRevealLayout = null;
    target.mOptionsContainer = null;

    // Listeners are removed through the saved views, since the fragment's fields were already
    // cleared above.
    viewPlayerOne.setOnClickListener(null);
    viewPlayerOne = null;
    viewPlayerTwo.setOnClickListener(null);
    viewPlayerTwo = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
