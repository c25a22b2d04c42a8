package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.content.SharedPreferences;

import com.fennelin.plugin.lockscreen.model.PrefUtils;

public final class PasswordStore {

    public static long passwordTimeoutMillis = 60 * 1000;
    public static int passwordLength = 6;

    public static String getPassword() {
        return PrefUtils.getPrefs().getString("LOCKSCREEN_PASSWORD", null);
    }

    public static void savePasswordTime(long loginTime) {
        SharedPreferences.Editor editor = PrefUtils.getPrefs().edit();
        editor.putLong("LOCKSCREEN_PASSWORD_TIME", loginTime);
        editor.commit();
    }

    public static void savePassword(String password) {
        PrefUtils.putString("LOCKSCREEN_PASSWORD", password);
    }

    public static long getPasswordTime() {
        return PrefUtils.getPrefs().getLong("LOCKSCREEN_PASSWORD_TIME", -1);
    }
}
