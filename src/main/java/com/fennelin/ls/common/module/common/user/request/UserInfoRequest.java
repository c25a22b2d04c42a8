/*
 * Fetches the profile by UDID, parses the reply into a UserInfo, and stores it through
 * UserManager. It then sets the flag that hasFetchedUserInfo reads, marking a successful fetch
 * from the network.
 */
package com.fennelin.ls.common.module.common.user.request;

import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.user.UserManager;

public final class UserInfoRequest extends BaseRequest
{
    public UserInfoRequest()
    {
        url = UrlConstants.userInfoUrl + getQueryString() + "&udid=" + udid;
    }

    @Override
    protected final Object parseResponse(Object obj)
    {
        UserInfo userinfo = parseJson(obj, UserInfo.class);
        UserManager.getInstance().saveUserInfo(userinfo);
        // The flag is written only after parseJson and saveUserInfo return, so if either throws,
        // the flag stays unset.
        android.content.SharedPreferences.Editor editor = UserManager.getInstance().getPreferences().getPreferences().edit();
        editor.putBoolean("user_info_get_success_from_internet2", true);
        editor.commit();
        return userinfo;
    }

    @Override
    protected final String getUrl()
    {
        return url;
    }
}
