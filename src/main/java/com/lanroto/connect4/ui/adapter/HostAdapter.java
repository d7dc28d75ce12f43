package com.lanroto.connect4.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroto.connect4.R;
import com.lanroto.connect4.model.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for host settings view
 *
 */
public final class HostAdapter extends BaseAdapter {

	/** List of host */
	public List<Option> hosts;
	/** context */
	private Context context;

	/**
	 * Constructor
	 * @param c context for view inflation.
	 */
	public HostAdapter(Context c) {
		context = c;
		hosts = new ArrayList<Option>();
	}

	/** get the number of hosts */
	@Override
	public final int getCount() {
		// hosts is public and can be set to null from outside. A null or empty list shows no rows.
		return hosts != null ? hosts.size() : 0;
	}

	/** get the host at position {@code p} */
	@Override
	public final Object getItem(int p) {
		return getHost(p);
	}

	/** get the host at position {@code p} */
	public final Option getHost(int p) {
		// There is no range check here; p must be below getCount().
		return hosts.get(p);
	}

	/** add a host, once */
	public final void addElement(Option host) {
		if (!hosts.contains(host)) {
			hosts.add(host);
			notifyDataSetChanged();
		}
	}

	/** remove a host */
	public final void removeElement(Option host) {
		if (hosts.remove(host)) {
			notifyDataSetChanged();
		}
	}

	/** the position is used as id */
	@Override
	public final long getItemId(int p) {
		// Ids follow positions, so they change whenever hosts is reordered or edited.
		return p;
	}

	/** create or reuse the row view for the host at position {@code p} */
	@Override
	public final View getView(int p, View convertView, ViewGroup parent) {
		// get the host for the position p
		Option host = getHost(p);
		// a recycled view already carries its view holder
		ViewHolder holder;
		// Only new rows are inflated and given a holder. Recycled rows reuse the holder from their
		// tag.
		if (convertView == null) {
			// inflate the view, at parent, without attached.
			convertView = LayoutInflater.
				from(context).
				inflate(R.layout.md_listitem, parent, false);
			// create a view holder
			holder = new ViewHolder(convertView);
			// and tag it to the view
			convertView.setTag(holder);
		} else {
			// retrieve the view holder
			holder = (ViewHolder) convertView.getTag();
		}
		// setup views
		holder.nameTextView.
			setText(
				(host.label != null) ? host.label : host.id
			);
		// A host with no label shows its id instead.
		return convertView;
	}

	/**
	 * View holder pattern for choice view
	 */
	static class ViewHolder {
		/** Title of the line */
		@BindView(R.id.title) TextView nameTextView;

		/**
		 * Constructor that Injects view into the view holder.
		 */
		public ViewHolder(View view) {
			// The row view must contain R.id.title as a TextView.
			ButterKnife.bind(this, view);
		}
	}
}
