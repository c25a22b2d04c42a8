/*
 * Upgrade prompt that shows a Version's description, with a download button and a decline button,
 * each wired to its own listener. Back presses are ignored, and outside touches are blocked by the
 * base class, so only a button closes it.
 */
package com.fennelin.ls.library.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.library.R;

public final class UpgradeDialog extends ContentDialog {

    public ExitMode exitMode;
    public UpdateChoice updateChoice;
    Version version;

    public UpgradeDialog(Context context, Version version) {
        super(context, R.style.dialog_translucent);
        this.exitMode = ExitMode.Default;
        this.updateChoice = UpdateChoice.Default;
        this.version = version;
    }

    @Override
    protected final View createContentView() {
        View layout = this.getLayoutInflater().inflate(R.layout.dlg_upgrade, null);
        final TextView content = (TextView)layout.findViewById(R.id.content);
        final View yesButton = layout.findViewById(R.id.yes);
        final Button noButton = (Button)layout.findViewById(R.id.no);
        // With forbiddenUpdate set, the decline button's label changes, and ExitClickListener then
        // closes the app.
        if (this.version.forbiddenUpdate) {
            noButton.setText("关闭应用");
        }
        content.setText(this.version.desc);
        yesButton.setOnClickListener(new DownloadClickListener(this));
        noButton.setOnClickListener(new ExitClickListener(this));
        return layout;
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void show() {
        // TYPE_SYSTEM_ALERT lets the dialog show without an activity window; the type must be set
        // before super.show adds the window.
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        super.show();
        // Replaces the fixed size that ContentDialog.show has just set, so the window wraps its
        // content.
        this.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
