/*
 * Full-screen dialog listing the strings of a string-array resource. Tapping an item closes the
 * dialog and forwards the tap to the caller's item listener; a click on the root view only closes
 * it.
 */
package com.fennelin.ps.lockscreen.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fennelin.ps.lockscreen.R;

public final class ListDialog extends BaseDialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private int arrayResId;
	private AdapterView.OnItemClickListener itemListener;

	public ListDialog(Context context,
			AdapterView.OnItemClickListener itemListener, int resId) {
		super(context, R.style.ListDialog);
		this.itemListener = itemListener;
		this.arrayResId = resId;
	}

	protected View createContentView() {
		View contentView = getLayoutInflater().inflate(R.layout.dialog_list,
				null);
		contentView.setOnClickListener(this);
		ListView listView = (ListView) contentView.findViewById(R.id.list);
		// The id given to the constructor must name a string array; each row shows its item in the
		// text view with id text.
		String[] items = getContext().getResources().getStringArray(arrayResId);
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.dialog_list_item, R.id.text, items));
		listView.setOnItemClickListener(this);
		return contentView;
	}

	/**
	 * Full screen on both axes.
	 */
	protected void resizeWindow() {
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//全屏显示
	}

	public void onClick(View v) {
		dismiss();
	}

	/**
	 * Replaces the base onCreate, so outside-touch cancel is left as the platform default.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(createContentView());
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dismisses before forwarding the tap. The listener is called with no null check, so it
		// must be supplied.
		dismiss();
		itemListener.onItemClick(parent, view, position, id);
	}
}
