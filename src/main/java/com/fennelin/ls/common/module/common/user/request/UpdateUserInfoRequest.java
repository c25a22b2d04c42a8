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

    /**
     * The whole update is encoded in the query string. Only name goes through encodeParam; the
     * other values are appended as they are.
     */
    public UpdateUserInfoRequest(UserInfo userinfo)
    {
        userInfo = userinfo;
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(UrlConstants.updateUserInfoUrl);
        stringbuilder.append(getQueryString());
        stringbuilder.append((new StringBuilder("&udid=")).append(udid).toString());
        stringbuilder.append(getLocationParams());
        stringbuilder.append((new StringBuilder("&gender=")).append(userinfo.gender).toString());
        stringbuilder.append((new StringBuilder("&name=")).append(encodeParam(userinfo.userName)).toString());
        stringbuilder.append((new StringBuilder("&userId=")).append(userinfo.userId).toString());
        // cid and imgId are added only when non-empty.
        if(!TextUtils.isEmpty(umengChannel))
            stringbuilder.append((new StringBuilder("&cid=")).append(umengChannel).toString());
        if(!TextUtils.isEmpty(userinfo.imgId))
            stringbuilder.append((new StringBuilder("&imgId=")).append(userinfo.imgId).toString());
        url = stringbuilder.toString();
    }

    @Override
    protected final Object parseResponse(Object obj)
        throws JSONException
    {
        // obj must be a String; malformed JSON throws JSONException.
        JSONObject jsonobject = new JSONObject((String)obj);
        // Results are written into the UserInfo passed to the constructor. A missing userId reads
        // as 0 and a missing userIcon as "", which saveUserInfo skips, so the stored values
        // survive.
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
