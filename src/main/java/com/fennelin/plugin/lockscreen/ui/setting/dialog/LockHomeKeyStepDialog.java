/*
 * Shows a dialog sized to 90% of the activity's display width, with a title, a caller-supplied
 * view in a custom area, and a bottom pair of buttons that can be hidden. Callers must set the
 * title, the content view and whether to hide the buttons before the dialog is first shown,
 * because onCreate is the only place these are read. setContentView(View) stores the view instead
 * of replacing the layout. The dialog's own layout is therefore inflated through the int overload,
 * and the stored view is then added inside it.
 */
package com.fennelin.plugin.lockscreen.ui.setting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;

public final class LockHomeKeyStepDialog extends Dialog {

    private Activity activity;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private boolean showButtons = true;
    private String title;
    private View contentView;
    private TextView titleView;
    private LinearLayout customArea;
    private TextView leftButton;
    private TextView rightButton;

    public LockHomeKeyStepDialog(Activity activity) {
        super(activity, R.style.lock_home_key_dialog);
        this.activity = activity;
    }

    public final void hideButtons() {
        this.showButtons = false;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not dismiss it; this call leaves the back key's behaviour
        // as it is.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dlg_lock_home_key_step);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide display gives a dialog 972 pixels wide.
        lp.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);

        titleView = (TextView) this.findViewById(R.id.title);
        customArea = (LinearLayout) this.findViewById(R.id.custom_area);

        leftButton = (TextView) this.findViewById(R.id.btn_left);
        rightButton = (TextView) this.findViewById(R.id.btn_right);

        titleView.setText(title);
        // The stored view fills the area's width and takes its own height.
        customArea.addView(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        if (showButtons) {
            leftButton.setText(leftText);
            leftButton.setOnClickListener(leftClickListener);
            rightButton.setText(rightText);
            rightButton.setOnClickListener(rightClickListener);
        } else {
            this.findViewById(R.id.btn_group).setVisibility(View.GONE);
        }
    }

    @Override
    public final void setContentView(View view) {
        this.contentView = view;
    }
}
