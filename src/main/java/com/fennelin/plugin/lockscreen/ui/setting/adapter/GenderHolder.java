package com.fennelin.plugin.lockscreen.ui.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one gender row's child views. It is stored as the row view's tag.
 */
final class GenderHolder {

	ImageView radioButton; // Pick box
	ImageView genderFlag;
	TextView genderText; // Pick Gender text
}
