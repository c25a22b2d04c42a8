/*
 * Binds launcher entries to rows that show an icon and a name. Each recycled row is reused through
 * the AppHolder stored in its tag.
 */
package com.fennelin.plugin.lockscreen.ui.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.AppInfo;

import java.util.List;

public final class AppListAdapter extends BaseListAdapter<AppInfo> {

	private AppHolder holder;
	/**
	 * The same list passed to the base class. Row positions index into it directly.
	 */
	private List<AppInfo> apps;

	public AppListAdapter(Context context, List<AppInfo> items) {
		super(context, items);
		apps = items;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated and its views are looked up once. A recycled row gets its holder
		// back from the tag instead.
		if (convertView == null) {
			holder = new AppHolder();
			convertView = getInflater().inflate(R.layout.one_launcher_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (AppHolder) convertView.getTag();
		}

		AppInfo app = apps.get(position);
		holder.icon.setImageDrawable(app.getIcon());
		holder.nameText.setText(app.getName());

		return convertView;
	}
}
