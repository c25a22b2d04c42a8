/*
 * Caps an EditText at 300 characters and reports the remaining count to an optional listener on
 * every change.
 */
package com.fennelin.ps.lockscreen.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入限制
 * 
 */
public final class MaxLengthWatcher implements TextWatcher {

	private int maxLength;

	private EditText editText;
	TextLengthListener listener;

	/**
	 * 
	 * @param et 指定输入框
	 * @param listener 长度变化监听器
	 */
	public MaxLengthWatcher(EditText et, TextLengthListener listener) {
		editText = et;
		maxLength = 300;
		this.listener = listener;
	}

	public void afterTextChanged(Editable editable) {
		int currentLength = editable.length();
		// This can go negative before trimming. Pasting up to 305 characters reports -5; setText
		// then trims to 300, which runs afterTextChanged again and reports 0.
		int remaining = maxLength - currentLength;
		String content = editable.toString();
		if (listener != null) {
			listener.onLengthChanged(remaining);
		}

		if (content.length() > maxLength) {
			editText.setText(content.substring(0, maxLength));
			// Places the cursor at the end of the trimmed text.
			editText.setSelection(maxLength);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
