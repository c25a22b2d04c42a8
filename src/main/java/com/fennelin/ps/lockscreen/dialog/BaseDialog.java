/*
 * Base for the app's dialogs. A subclass supplies the content view, and onCreate installs it and
 * turns off cancel on outside touch. Each show() then calls resizeWindow, which sets a fixed size
 * from dimension resources unless a subclass overrides it.
 */
package com.fennelin.ps.lockscreen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.fennelin.ps.lockscreen.R;

public abstract class BaseDialog extends Dialog {
	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	protected abstract View createContentView();

	protected void resizeWindow() {
		Window window = getWindow();
		// The dimension is resolved to pixels and truncated to an int.
		int width = (int) getContext().getResources().getDimension(
				R.dimen.dialog_width);
		int height = (int) getContext().getResources().getDimension(
				R.dimen.dialog_height);
		window.setLayout(width, height);
	}

	protected void onCreate(Bundle savedInstanceState) {
		setContentView(createContentView());
		setCanceledOnTouchOutside(false);
	}

	public void show() {
		super.show();
		// Runs after super.show(), so a subclass's override sets the size each time the dialog is
		// shown.
		resizeWindow();
	}
}
