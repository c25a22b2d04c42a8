/*
 * Fills a gender picker list in which each row shows a selection mark, an image and a label. The
 * marked row is taken from the ItemCheckListener at each bind, so the adapter keeps no selection
 * of its own.
 */
package com.fennelin.plugin.lockscreen.ui.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo.Gender;
import com.fennelin.ls.library.base.BaseListAdapter;
import com.fennelin.plugin.lockscreen.R;

import java.util.List;

/**
 * Gender list adapter.
 */
public final class GenderAdapter extends BaseListAdapter<UserInfo.Gender> {

	private GenderHolder holder; // List item view holder
	/**
	 * Asked per row in getView. A change in selection shows only after the list redraws its rows.
	 */
	private ItemCheckListener selector; // Item check listener

	public GenderAdapter(Context context, ItemCheckListener checkListener, List<Gender> genders) {
		super(context, genders);
		selector = checkListener;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new GenderHolder();
			// Passing parent with attach set to false applies the row's layout params without
			// adding the row to the parent, since the list adds it itself.
			convertView = getInflater().inflate(R.layout.plugin_gender_item, parent, false);

			holder.radioButton = (ImageView) convertView.findViewById(R.id.radio_button);
			holder.genderFlag = (ImageView) convertView.findViewById(R.id.gender_flag);
			holder.genderText = (TextView) convertView.findViewById(R.id.gender_text);

			convertView.setTag(holder);
		} else {
			holder = (GenderHolder) convertView.getTag();
		}

		Gender item = getData().get(position);
		holder.radioButton.setSelected(selector.isSelected(position));
		
		// Only a value equal to Male's val gets the boy image and the male label. Any other value,
		// such as a female entry, gets the girl image and the female label.
		holder.genderFlag.setImageResource(item.val == Gender.Male.val ? R.drawable.boy : R.drawable.girl);
		holder.genderText.setText(item.val == Gender.Male.val ? "男" : "女");

		return convertView;
	}
}
