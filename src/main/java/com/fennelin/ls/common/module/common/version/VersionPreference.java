package com.fennelin.ls.common.module.common.version;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennelin.ls.common.ConfigStore;

public final class VersionPreference
{
    public static SharedPreferences getPreferences() {
		Context context = ConfigStore.getContext();
		// The file name keeps this store apart from UserPreference.
		return context.getSharedPreferences("VersionPreference", Context.MODE_APPEND);

	}
}
