/*
 * Handles the delete and cancel buttons of a password page. Delete removes the last entered
 * character and dims its dot; cancel calls the page's onExit.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.view.View;

import com.fennelin.plugin.lockscreen.R;

final class PassClickListener implements View.OnClickListener {
    final PassPageBase owner;

    PassClickListener(PassPageBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == R.id.pass_del) {
            if (owner.inputBuffer.length() > 0) {
                // The dot index is taken before the character is removed, so with two characters
                // entered, dot 1 is dimmed.
                owner.setDotSelected(owner.inputBuffer.length() - 1, false);
                owner.inputBuffer = owner.inputBuffer.deleteCharAt(owner.inputBuffer.length() - 1);
            }

        } else if (id == R.id.pass_operate_cancel) {
            owner.onExit();
        }
    }
}
