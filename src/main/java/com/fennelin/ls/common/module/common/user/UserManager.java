/*
 * Keeps the user's profile in the shared UserPreference store and starts the user-info requests
 * through a loader from LoaderFactory. fetchUserInfo and updateUserInfo only start the requests;
 * the parseResponse methods of those requests call saveUserInfo, so the local copy changes when a
 * reply is parsed. loadUserInfo rebuilds a UserInfo from the stored keys, then adds the UDID from
 * ConfigStore and the city from the last saved location.
 */
package com.fennelin.ls.common.module.common.user;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.loader.LoaderFactory;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.user.request.UpdateUserInfoRequest;
import com.fennelin.ls.common.module.common.user.request.UserInfoRequest;
import com.fennelin.ls.common.result.HttpMethod;

public final class UserManager
{
    private static UserManager instance = null;
    private UserPreference preferences;

	/**
	 * Synchronized so two threads cannot both see null and each build a separate manager.
	 */
	public static synchronized UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

    private UserManager()
    {
        preferences = new UserPreference();
    }

    public static void updateUserInfo(UserInfo userinfo, ResultCallback resultcallback)
    {
        // Uses GET like the fetch; the profile fields travel in the URL query that
        // UpdateUserInfoRequest builds, not in a body.
        sendRequest(new UpdateUserInfoRequest(userinfo), HttpMethod.GET, resultcallback);
    }

    private static void sendRequest(BaseRequest baserequest, HttpMethod httpmethod, ResultCallback resultcallback)
    {
        LoaderFactory.create().load(baserequest, httpmethod, resultcallback);
    }

    public static void fetchUserInfo(ResultCallback resultcallback)
    {
        LoaderFactory.create().load(new UserInfoRequest(), HttpMethod.GET, resultcallback);
    }

    public final void saveUserInfo(UserInfo userinfo)
    {
        SharedPreferences.Editor editor = preferences.getPreferences().edit();
        // Only meaningful values are written, so an empty string, an id of zero or less or the
        // unknown gender leaves the stored value in place; e.g. a reply with userId 0 keeps a
        // saved id of 42.
        if(!TextUtils.isEmpty(userinfo.userName))
            editor.putString("user_info_name", userinfo.userName);
        if(!TextUtils.isEmpty(userinfo.userIcon))
            editor.putString("user_info_url", userinfo.userIcon);
        if(userinfo.userId > 0L)
            editor.putLong("user_info_id2", userinfo.userId);
        if(userinfo.gender != UserInfo.Gender.Unkoown.val)
            editor.putInt("user_info_gender", userinfo.gender);
        editor.commit();
    }

    public final UserInfo loadUserInfo()
    {
        SharedPreferences sharedpreferences = preferences.getPreferences();
        UserInfo userinfo = new UserInfo();
        // Missing keys fall back to empty strings, id 0 and the unknown gender, the same values
        // saveUserInfo declines to store.
        userinfo.userName = sharedpreferences.getString("user_info_name", "");
        userinfo.gender = sharedpreferences.getInt("user_info_gender", UserInfo.Gender.Unkoown.val);
        userinfo.userId = sharedpreferences.getLong("user_info_id2", 0L);
        userinfo.userIcon = sharedpreferences.getString("user_info_url", "");
        userinfo.udid = ConfigStore.getString("UDID");
        LocationInfo locationinfo = LocationManager.getInstance().loadLocation(ConfigStore.getContext());
        // The city is set only when a saved location exists and names a city; otherwise it keeps
        // whatever the new UserInfo starts with.
        if(locationinfo != null && !TextUtils.isEmpty(locationinfo.city))
            userinfo.city = locationinfo.city;
        return userinfo;
    }

    public final UserPreference getPreferences()
    {
        return preferences;
    }
}
