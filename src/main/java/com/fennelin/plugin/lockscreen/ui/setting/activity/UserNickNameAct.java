/*
 * Edits a nickname passed in by the caller and hands it back when Save is pressed.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;

public final class UserNickNameAct extends PluginBaseActivity implements View.OnClickListener {
    String originalNick;
    TextView saveButton;
    private EditText nickInput;

    @Override
    public final int getLayoutId() {
        return R.layout.plugin_user_nick_name;
    }

    @Override
    public final void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        this.saveButton = (TextView) findViewById(R.id.btn_save);
        this.saveButton.setOnClickListener(this);
        this.nickInput = (EditText) findViewById(R.id.editText1);
        // The caller's current name arrives under the same extra key that the result uses.
        this.originalNick = getIntent().getStringExtra("MODIFY_NICK_NAME_ACTION");
        if (!TextUtils.isEmpty(this.originalNick)) {
            this.nickInput.setText(this.originalNick);
        }
        // The watcher is attached after the initial setText, so filling in the name does not
        // trigger it.
        this.nickInput.addTextChangedListener(new NickNameWatcher(this));
    }

    @Override
    public final void handleBack() {
        finish();
        overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);
    }

    @Override
    public final void onClick(View view) {
        // Save returns the calling intent with the extra replaced by the typed text and result
        // code 80. Back finishes with no result, so UserInfoAct receives null data and keeps the
        // old name.
        if (view.getId() == R.id.btn_save) {
            Intent intent = getIntent();
            intent.putExtra("MODIFY_NICK_NAME_ACTION", this.nickInput.getText().toString());
            setResult(80, intent);
        }
        handleBack();
    }
}
