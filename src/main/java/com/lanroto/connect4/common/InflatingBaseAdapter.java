/*
 * Base adapter that creates row views through newView only when no recycled view is offered, then
 * fills them with bindView for the item at that position. List rows and drop-down rows share the
 * same two hooks, so both use one layout. Subclasses supply newView, bindView and getItem, plus
 * BaseAdapter's getCount and getItemId.
 */
package com.lanroto.connect4.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class InflatingBaseAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;

    public InflatingBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract View newView(LayoutInflater inflater, ViewGroup parent);

    public abstract void bindView(T item, View view);

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is bound again as it is, so bindView must reset everything it
        // sets, or values from an earlier item remain.
        if (convertView == null) {
            convertView = newView(mInflater, parent);
            // A null newView result fails fast here, before bindView would receive a null view.
            if (convertView == null) {
                throw new IllegalStateException("newView result must not be null.");
            }
        }
        bindView(getItem(position), convertView);
        return convertView;
    }

    @Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newView(mInflater, parent);
            if (convertView == null) {
                throw new IllegalStateException("newDropDownView result must not be null.");
            }
        }
        bindView(getItem(position), convertView);
        return convertView;
    }

    @Override
    public abstract T getItem(int position);
}
