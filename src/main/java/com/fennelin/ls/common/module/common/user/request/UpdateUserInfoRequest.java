/*
 * Sends edited profile fields to the update endpoint as URL query parameters. On reply, it copies
 * the server's status, message, id and icon into the same UserInfo and stores that through
 * UserManager. The URL is fixed in the constructor, so changes made to the UserInfo afterwards are
 * not sent.
 */
package com.fennelin.ls.common.module.common.user.request;

import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;

import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.user.UserManager;

public final class UpdateUserInfoRequest extends BaseRequest
{
    private UserInfo userInfo;

    public UpdateUserInfoRequest(UserInfo userinfo)
    {
        userInfo = userinfo;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(UrlConstants.updateUserInfoUrl);
        stringbuilder.append(getQueryString());
        stringbuilder.append("&udid=" + udid);
        stringbuilder.append(getLocationParams());
        stringbuilder.append("&gender=" + userinfo.gender);
        // Only the name goes through encodeParam; the numbers, channel and image id are appended
        // as they are, and cid and imgId are left out when empty.
        stringbuilder.append("&name=" + encodeParam(userinfo.userName));
        stringbuilder.append("&userId=" + userinfo.userId);
        if(!TextUtils.isEmpty(umengChannel))
            stringbuilder.append("&cid=" + umengChannel);
        if(!TextUtils.isEmpty(userinfo.imgId))
            stringbuilder.append("&imgId=" + userinfo.imgId);
        url = stringbuilder.toString();
    }

    @Override
    protected final Object parseResponse(Object obj)
        throws JSONException
    {
        JSONObject jsonobject = new JSONObject((String)obj);
        // For missing keys the opt getters give 0 or an empty string, which saveUserInfo then
        // skips, so a reply without userId keeps the stored id.
        userInfo.status = jsonobject.optInt("status");
        userInfo.msg = jsonobject.optString("msg");
        userInfo.userId = jsonobject.optLong("userId");
        userInfo.userIcon = jsonobject.optString("userIcon");
        UserManager.getInstance().saveUserInfo(userInfo);
        return userInfo;
    }

    @Override
    protected final String getUrl()
    {
        return url;
    }
}
