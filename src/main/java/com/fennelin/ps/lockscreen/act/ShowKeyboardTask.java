/*
 * Runnable posted with a delay by the topic screen to show the soft keyboard for its text field.
 */
package com.fennelin.ps.lockscreen.act;

import com.fennelin.ps.lockscreen.util.KeyboardUtil;

/**
 * 显示软键盘,keyboard；
 *
 */
final class ShowKeyboardTask implements Runnable {
    final ReleaseCommentAct activity;

    ShowKeyboardTask(ReleaseCommentAct act) {
        this.activity = act;
    }

    @Override
    public final void run() {
        KeyboardUtil.showSoftInput(activity.contentEdit, activity);
    }
}
