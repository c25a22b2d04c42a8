/*
 * Keeps one launcher row's icon and name views for reuse.
 */
package com.fennelin.plugin.lockscreen.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AppHolder {

	ImageView icon;
	TextView nameText;
}
