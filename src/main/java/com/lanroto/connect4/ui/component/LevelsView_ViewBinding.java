/*
 * Connects a LevelsView to its inflated layout: the constructor finds the required levels_list
 * view, stores it in target.mListView and forwards each item click's position to
 * target.onLevelItemClick. unbind undoes this once by clearing the field and the listener, and a
 * second call throws.
 */
package com.lanroto.connect4.ui.component;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroto.connect4.R;

/**
 * Binds the level list and its item clicks to onLevelItemClick.
 */
public class LevelsView_ViewBinding implements Unbinder {
  private LevelsView target;

  /**
   * Kept apart from the target so unbind can still detach the click listener after
   * target.mListView has been cleared.
   */
  private View levelsListView;

  public LevelsView_ViewBinding(final LevelsView target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no levels_list view; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.levels_list, "field 'mListView' and method 'onLevelItemClick'");
    target.mListView = Utils.castView(view, R.id.levels_list, "field 'mListView'", ListView.class);
    levelsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        target.onLevelItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    LevelsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) levelsListView).setOnItemClickListener(null);
    levelsListView = null;
  }
}
