package com.fennelin.ls.common.module.common.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennelin.ls.common.ConfigStore;

public final class UserPreference
{
    public static boolean hasFetchedUserInfo()
    {
        SharedPreferences sharedpreferences = getPreferences();
        // Set to true by UserInfoRequest after a successful parse; false until then.
        return sharedpreferences.getBoolean("user_info_get_success_from_internet2", false);
    }

    public static SharedPreferences getPreferences()
    {
        Context context = ConfigStore.getContext();
        // The same file is returned on every call, so callers share one store.
        return context.getSharedPreferences("UserPreference", Context.MODE_APPEND);
    }
}
