/*
 * Builds list rows for settings items, each showing a one-based number, a title, a subtitle and
 * the item's own embedded view. Rows are recycled through a ViewHolder stored as the row's tag.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.setting.activity.SettingItem;

import java.util.List;

/**
 * Description: 设置的适配器
 *
 */
public final class SettingListAdapter extends BaseListAdapter<SettingItem> {
    /**
     * Reassigned on every getView call, so it holds the holder of the row bound last.
     */
    private ViewHolder viewHolder;
    private List<SettingItem> items;

    public SettingListAdapter(Context context, List<SettingItem> list) {
        super(context, list);
        this.items = list;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.viewHolder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.plugin_lock_home_key_item, parent, false);
            viewHolder.contentView = (LinearLayout) convertView.findViewById(R.id.content_view);
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.number);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.contentTitleView = (TextView) convertView.findViewById(R.id.content_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SettingItem item = this.items.get(position);
        // A recycled row may still hold the previous item's view, so it is cleared first; a view
        // that is already attached to another parent would make addView throw
        // IllegalStateException.
        viewHolder.contentView.removeAllViews();
        viewHolder.contentView.addView(item.viewToShow);
        // Position 0 is shown as "1".
        viewHolder.numberView.setText("" + (position + 1));
        viewHolder.titleView.setText(item.title);
        viewHolder.contentTitleView.setText(item.subtitle);
        return convertView;
    }
}
