/*
 * Receives keypad input for a password page and lights the dot at the buffer's last index. At the
 * fourth character it clears all dots, runs the page's check and starts a fresh buffer.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import com.fennelin.plugin.lockscreen.widget.InputListener;

final class KeypadInputListener implements InputListener {
	final PassPageBase owner;

    KeypadInputListener(PassPageBase passPageBase) {
        this.owner = passPageBase;
    }

    @Override
    public final void onInput(String text) {
    	owner.inputBuffer.append(text);
        // For example, the third character gives length 3 and lights dot index 2.
        owner.setDotSelected(owner.inputBuffer.length() - 1, true);

        if (owner.inputBuffer.length() == 4) {
        	for (int i = 0; i < 4; i++) {
        		owner.setDotSelected(i, false);
        	}

        	// The check runs before the buffer is replaced, because verifyPassword reads
        	// inputBuffer.
        	owner.verifyPassword();

        	// 提交后立即清空
        	owner.inputBuffer = new StringBuffer();
        }
    }
}
