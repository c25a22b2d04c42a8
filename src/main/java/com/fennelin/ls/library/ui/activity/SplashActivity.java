/*
 * Entry screen with two paths, chosen by the incoming intent's action. When asked to create a
 * shortcut, it returns a shortcut description pointing back at this class as its activity result
 * and finishes. Otherwise, on first run it broadcasts a request to install a home-screen shortcut
 * and records that in private preferences so later starts skip it. It then launches the configured
 * guide action, or the lock-screen action if there is none or nothing handles it, and finishes.
 * Name and icon come from ConfigStore.
 */
package com.fennelin.ls.library.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.BaseActivity;
import android.text.TextUtils;

import com.fennelin.ls.common.ConfigStore;

public class SplashActivity extends BaseActivity {
    private final String prefsName = "SplashActivity";
    private final String shortcutKey = "INSTALL_SHOTCUT";
    private String appName;
    private int iconRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appName = ConfigStore.getString("APPNAME");
        // -1 is used when no icon is configured.
        iconRes = ConfigStore.getInt("ICON", -1);

        Intent intent = getIntent();

        String action = intent.getAction();
        // This action comes from a caller that expects the shortcut back as the result, so the
        // description goes through setResult rather than a broadcast.
        if ("android.intent.action.CREATE_SHORTCUT".equals(action)) {
            Intent startIntent = new Intent("android.intent.action.MAIN");
            startIntent.setClassName(this, getClass().getName());
            Intent createShortCutIntent = new Intent();
            Intent.ShortcutIconResource res = Intent.ShortcutIconResource.fromContext(this, iconRes);
            createShortCutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", res);
            createShortCutIntent.putExtra("android.intent.extra.shortcut.NAME", appName);
            createShortCutIntent.putExtra("android.intent.extra.shortcut.INTENT", startIntent);
            // false asks the launcher not to add the shortcut again if one with the same name
            // already exists.
            createShortCutIntent.putExtra("duplicate", false);
            setResult(RESULT_OK, createShortCutIntent);
            finish();
        } else {
            SharedPreferences shortcutPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
            // Defaults to false, so the first run, or a run after app data is cleared, sends the
            // install broadcast.
            boolean hasInstalled = shortcutPrefs.getBoolean(shortcutKey, false);
            if (!hasInstalled) {
                Intent createIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, iconRes);
                Intent startIntent = new Intent();
                startIntent.setAction("android.intent.action.MAIN");
                startIntent.addCategory("android.intent.category.LAUNCHER");
                startIntent.setComponent(new ComponentName(getPackageName(), getClass().getName()));
                createIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", icon);
                createIntent.putExtra("android.intent.extra.shortcut.NAME", appName);
                createIntent.putExtra("android.intent.extra.shortcut.INTENT", startIntent);
                createIntent.putExtra("duplicate", false);
                sendBroadcast(createIntent);
                SharedPreferences.Editor editor = shortcutPrefs.edit();
                editor.putBoolean(shortcutKey, true);
                // The flag is stored once the broadcast is sent, whether or not a launcher acted
                // on it; commit writes it synchronously before moving on.
                editor.commit();
            }
            String guideActionName = ConfigStore
                    .getGuideActivityAction();
            // A null or empty guide action goes straight to the lock screen; a configured action
            // that no activity handles falls back to it through the catch.
            if (!TextUtils.isEmpty(guideActionName)) {
                try {
                    startActivity(new Intent(guideActionName));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(ConfigStore
                            .getLockScreenAction()));
                }
            } else {
                startActivity(new Intent(ConfigStore.getLockScreenAction()));
            }
            // Finishing keeps this screen out of the back stack, so back from the next screen does
            // not return here.
            finish();
        }
    }
}
