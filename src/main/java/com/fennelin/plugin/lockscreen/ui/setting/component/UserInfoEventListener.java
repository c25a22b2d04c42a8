/*
 * Registered on event 14 by the settings fragment's initViews and removed in its onDestroy. An
 * event carrying UserInfo replaces the fragment's userInfo and redraws the user panel, and a null
 * event or null payload is ignored.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventListener;

/**
 * 用于接收其它界面修改过的用户信息
 */
final class UserInfoEventListener implements EventListener {
    final ToolSetSettingFrag fragment;

    UserInfoEventListener(ToolSetSettingFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Event e) {
        if (e != null && e.getData() != null) {
            fragment.userInfo = (UserInfo) e.getData();
            fragment.showUserInfo(fragment.userInfo);
        }
    }
}
