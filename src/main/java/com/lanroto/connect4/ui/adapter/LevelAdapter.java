package com.lanroto.connect4.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanroto.connect4.R;
import com.lanroto.connect4.common.InflatingBaseAdapter;
import com.lanroto.connect4.model.Difficulty;
import com.lanroto.connect4.ui.component.LevelView;

/**
 * Adapter for level settings view
 *
 */
public final class LevelAdapter extends InflatingBaseAdapter {

	/**
	 * Constructor
	 * @param c context for view inflation.
	 */
	public LevelAdapter(Context c) {
		super(c);
	}

	/** get the number of levels */
	@Override
	public final int getCount() {
		// This must equal the length of Difficulty.getAll(), or getLevel goes out of bounds.
		return Difficulty.count();
	}

	/** get the level of the position {@code p} */
	@Override
	public final Object getItem(int p) {
		return getLevel(p);
	}

	/** get the level of the position {@code p} */
	public static Difficulty getLevel(int p) {
		// This throws for any p outside Difficulty.getAll().
		return Difficulty.getAll()[p];
	}

	/** the position is used as id */
	@Override
	public final long getItemId(int p) {
		return p;
	}

	/** inflate a new level view */
	@Override
	public final View newView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
		// The view is not attached here; the parent only supplies its layout params.
		return layoutInflater.inflate(R.layout.view_level, viewGroup, false);
	}

	/** bind the level {@code object} to the {@code view}. */
	@Override
	public final void bindView(Object object, View view) {
		Difficulty host = (Difficulty) object;
		// The root of view_level must be a LevelView, or this cast fails.
		LevelView holder = (LevelView) view;
		holder.setLevel(host);
	}

}
