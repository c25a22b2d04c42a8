/*
 * Receives the result of the UserManager.fetchUserInfo call started in the settings fragment's
 * initViews. It stores the result in the fragment's userInfo and redraws the user panel; only
 * success is handled here.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;

/**
 * 获取用户信息回调
 */
final class UserInfoCallback extends SimpleResultCallback {
    final ToolSetSettingFrag fragment;

    UserInfoCallback(ToolSetSettingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        fragment.userInfo = (UserInfo) data;
        fragment.showUserInfo(fragment.userInfo);
    }
}
