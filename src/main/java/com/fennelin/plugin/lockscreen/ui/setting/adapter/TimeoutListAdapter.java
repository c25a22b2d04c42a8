/*
 * Shows a list of time strings, each with a dot that is marked when the ItemCheckListener reports
 * that position as selected. The strings are held by reference, so changes to the caller's list
 * appear once the list view is told to redraw.
 */
package com.fennelin.plugin.lockscreen.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;

import java.util.List;

/**
 * Lock time list adapter, one selectable dot per item.
 */
public final class TimeoutListAdapter extends BaseAdapter {

	private ItemCheckListener selector; // Timeout item check listener
	private LayoutInflater inflater;

	/**
	 * Read by position in getItem and getView. An empty list gives a count of zero and no rows.
	 */
	private List<String> items; // Text content of time out list

	public TimeoutListAdapter(Context context, List<String> itemList, ItemCheckListener checkListener) {
		selector = checkListener;
		items = itemList;
		inflater = LayoutInflater.from(context);
	}

	private String getTimeText(int index) {
		return items.get(index);
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		return getTimeText(position);
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only as long as the list order does.
		return position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		TimeoutHolder holder = null;

		if (convertView == null) {
			holder = new TimeoutHolder();
			convertView = inflater.inflate(R.layout.plugin_toolset_setting_locktime_item, null);
			holder.selectDot = (ImageView) convertView.findViewById(R.id.select_dot);
			holder.timeText = (TextView) convertView.findViewById(R.id.lock_start_time);
			convertView.setTag(holder);
		} else {
			holder = (TimeoutHolder) convertView.getTag();
		}

		holder.timeText.setText(getTimeText(position));
		// Read again on every bind, so a recycled row drops any dot state left over from its
		// previous position.
		boolean selected = selector.isSelected(position);
		holder.selectDot.setSelected(selected);

		return convertView;
	}

}
