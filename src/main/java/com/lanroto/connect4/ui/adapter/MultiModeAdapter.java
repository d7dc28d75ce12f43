package com.lanroto.connect4.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanroto.connect4.R;
import com.lanroto.connect4.common.InflatingBaseAdapter;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.model.GameMode;
import com.lanroto.connect4.ui.component.MultiModeView;

/**
 * Adapter for mode settings view
 *
 */
public final class MultiModeAdapter extends InflatingBaseAdapter {

	/**
	 * Constructor
	 * @param c context for view inflation.
	 */
	public MultiModeAdapter(Context c) {
		super(c);
	}

	/** get the number of levels */
	@Override
	public final int getCount() {
		return Difficulty.count();
	}

	/** get the mode of the position {@code p} */
	@Override
	public final Object getItem(int p) {
		return getMode(p);
	}

	/** get the mode of the position {@code p} */
	public static GameMode getMode(int p) {
		// This throws ArrayIndexOutOfBoundsException for any p outside GameMode.getAll().
		return GameMode.getAll()[p];
	}

	/** the position is used as id */
	@Override
	public final long getItemId(int p) {
		return p;
	}

	/** inflate a new mode view */
	@Override
	public final View newView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// The view is inflated without attaching; the list adds the row itself.
		return layoutInflater.inflate(R.layout.view_multi_mode, viewGroup, false);
	}

	/** bind the mode {@code object} to the {@code view}. */
	@Override
	public final void bindView(Object object, View view) {
		// The object comes from getItem, so it is always a GameMode.
		GameMode host = (GameMode) object;
		// The root of view_multi_mode must be a MultiModeView, or this cast fails.
		MultiModeView holder = (MultiModeView) view;
		holder.setMode(host);
	}

}
