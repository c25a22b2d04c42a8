/*
 * Full-screen yes/no dialog showing a message. Confirm runs the callback if there is one, and
 * either button dismisses the dialog.
 */
package com.fennelin.ps.lockscreen.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.R;

public final class ConfirmDialog extends BaseDialog implements
		View.OnClickListener {
	private ConfirmCallback callback;
	private DialogListener listener;
	private CharSequence message;

	public ConfirmDialog(Context context, ConfirmCallback callback,
			CharSequence msg) {
		super(context, R.style.BaseDialog);
		this.callback = callback;
		message = msg;
	}

	protected View createContentView() {
		View view = getLayoutInflater().inflate(R.layout.dialog_confirm,
				null);
		view.findViewById(R.id.btn_confirm).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		((TextView) view.findViewById(R.id.text_message))
				.setText(message);
		return view;
	}

	/**
	 * MATCH_PARENT on both axes, which replaces the fixed dialog size from BaseDialog.
	 */
	protected void resizeWindow() {
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		//当前不需要调整大小,也全屏显示
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Confirm falls through to the cancel case, so both buttons reach dismiss(); a null
		// callback just dismisses.
		case R.id.btn_confirm:
			if (callback != null) {
				callback.onConfirm();
			}
		case R.id.btn_cancel:
			break;
		}
		dismiss();
	}

	/**
	 * Replaces the base onCreate, so setCanceledOnTouchOutside(false) is not called for this
	 * dialog.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(createContentView());
	}
}
