/*
 * Watches the nickname field and dims the save button's text to white_a60 while the text equals
 * the original nickname. Full white returns as soon as the text differs; only afterTextChanged
 * acts.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.fennelin.plugin.lockscreen.R;

final class NickNameWatcher implements TextWatcher {
    final UserNickNameAct activity;

    NickNameWatcher(UserNickNameAct act) {
        this.activity = act;
    }

    // dim the save button while the nickname is unchanged
    @Override
    public final void afterTextChanged(Editable editable) {
        // The comparison is exact, so even added trailing spaces count as a change.
        if (editable.toString().equals(this.activity.originalNick)) {
            this.activity.saveButton.setTextColor(this.activity.getResources()
                    .getColor(R.color.white_a60));
        } else {
            this.activity.saveButton.setTextColor(this.activity.getResources()
                    .getColor(R.color.white));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence seq, int start, int before, int count) {

    }
}
