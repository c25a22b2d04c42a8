/*
 * Finishes the activity that hosts the LockBarPanel once the UnlockView reports an unlock.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import com.fennelin.plugin.lockscreen.widget.UnlockListener;

final class UnlockFinishListener implements UnlockListener {
	UnlockFinishListener(LockBarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onUnlock() {
		this.panel.getActivity().finish();
	}

	final LockBarPanel panel;
}
