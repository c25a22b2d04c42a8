/*
 * Lists text labels with a check mark. Whether a row is checked is asked of a PositionSelector on
 * every bind, so the selection state lives with the caller and the adapter only reflects it.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.ps.lockscreen.R;

import java.util.List;

public final class ImageSelectAdapter extends BaseListAdapter<String> {
    /**
     * Must be non-null, since getView calls it for every row.
     */
    private PositionSelector callback;

    public ImageSelectAdapter(Context c, List<String> list, PositionSelector selector) {
        super(c, list);
        callback = selector;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageSelectViewHolder holder;
        if (convertView == null) {
            holder = new ImageSelectViewHolder();
            convertView = getInflater().inflate(R.layout.item_image_select, null);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.check_icon);
            holder.label = (TextView) convertView.findViewById(R.id.label_text);
            convertView.setTag(holder);
        } else {
            holder = (ImageSelectViewHolder) convertView.getTag();
        }

        String item = getItem(position);
        holder.label.setText(item);
        // Asked on each bind, so after the caller changes the selection, a data-set refresh is
        // enough to update the marks.
        holder.checkIcon.setSelected(callback.isSelected(position));

        return convertView;
    }
}
