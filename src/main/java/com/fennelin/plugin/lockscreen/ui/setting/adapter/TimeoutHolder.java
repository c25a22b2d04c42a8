/*
 * Keeps one lock-time row's selection dot and time text views.
 */
package com.fennelin.plugin.lockscreen.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TimeoutHolder {

	public ImageView selectDot;
	public TextView timeText;
}
