/*
 * Binds a HostAdapter row holder's title TextView from the row view and clears it again on unbind.
 */
package com.lanroto.connect4.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroto.connect4.R;

public class HostAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HostAdapter.ViewHolder holder;

  public HostAdapter$ViewHolder_ViewBinding(HostAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws if the row has no TextView with the id title.
    holder.nameTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HostAdapter.ViewHolder holder = this.holder;
    // A second unbind throws, since the holder reference is already cleared.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.nameTextView = null;
  }
}
