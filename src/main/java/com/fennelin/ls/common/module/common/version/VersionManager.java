/*
 * Stores update information in the VersionPreference store and starts the version check through a
 * loader from LoaderFactory. saveNewVersionCode keeps just the newest code seen, while saveVersion
 * keeps the full update record tagged with the installed version code from ConfigStore.
 * loadVersion returns that record only while the installed code still matches the tag, so a record
 * saved before an upgrade is ignored.
 */
package com.fennelin.ls.common.module.common.version;

import android.content.SharedPreferences;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.loader.LoaderFactory;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.common.module.common.version.request.CheckVersionRequest;
import com.fennelin.ls.common.result.HttpMethod;

public final class VersionManager
{

    private static VersionManager instance = null;
    private VersionPreference preferences;

    private VersionManager()
    {
        preferences = new VersionPreference();
    }

    public static synchronized VersionManager getInstance()
    {
        if(instance == null)
            instance = new VersionManager();
        return instance;
    }

    public static void checkVersion(ResultCallback resultcallback)
    {
        LoaderFactory.create().load(new CheckVersionRequest(), HttpMethod.GET, resultcallback);
    }

    public final void saveNewVersionCode(int versionCode)
    {
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        editor.putInt("newAppVersion", versionCode);
        editor.commit();
    }

    public final void saveVersion(Version version)
    {
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        int installedCode = ConfigStore.getInt("VERSION_CODE", 0);
        editor.putInt("updateVersionCode", version.versionCode);
        editor.putString("updateDesc", version.desc);
        editor.putString("updatefileName", version.fileName);
        editor.putString("updateDownloadUrl", version.downloadUrl);
        // When VERSION_CODE is not set the tag is 0, which matches the default read back in
        // loadVersion.
        editor.putInt("updateSaveVersionCode", installedCode);
        editor.putBoolean("updateForbiddenUpdate", version.forbiddenUpdate);
        editor.commit();
    }

    public final Version loadVersion()
    {
        SharedPreferences sharedpreferences = preferences.getPreferences();
        int installedCode = ConfigStore.getInt("VERSION_CODE", 0);
        Version version = null;
        // Example: a record saved with tag 12 and update code 15 gives an app still at 12 a
        // Version with newer true; after an upgrade to 15 the tag differs and null is returned.
        if(sharedpreferences.getInt("updateSaveVersionCode", 0) == installedCode)
        {
            version = new Version();
            version.versionCode = sharedpreferences.getInt("updateVersionCode", 0);
            version.fileName = sharedpreferences.getString("updatefileName", "");
            version.downloadUrl = sharedpreferences.getString("updateDownloadUrl", "");
            // newer is recomputed from the current installed code rather than read from storage.
            version.newer = installedCode < version.versionCode;
            version.forbiddenUpdate = sharedpreferences.getBoolean("updateForbiddenUpdate", false);
            version.desc = sharedpreferences.getString("updateDesc", "");
        }
        return version;
    }

    public final int getNewVersionCode()
    {
        // Gives 0 when no newer code has been recorded.
        return preferences.getPreferences().getInt("newAppVersion", 0);
    }
}
