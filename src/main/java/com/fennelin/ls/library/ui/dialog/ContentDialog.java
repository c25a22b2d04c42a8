/*
 * Base dialog whose subclasses supply the content view. onCreate installs that view and blocks
 * dismissal by outside touches, and show sizes the window from the dlg_width and dlg_height
 * dimensions.
 */
package com.fennelin.ls.library.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fennelin.ls.library.R;

public abstract class ContentDialog extends Dialog {

    public ContentDialog(Context context, int theme) {
        super(context, theme);
    }

    protected abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(this.createContentView());
        this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();
		// The size is set after super.show, which runs onCreate on the first show.
		this.getWindow().setLayout(
                (int) getContext().getResources().getDimension(R.dimen.dlg_width), (int) getContext().getResources().getDimension(R.dimen.dlg_height));
	}
}
