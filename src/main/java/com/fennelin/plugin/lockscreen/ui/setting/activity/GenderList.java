/*
 * Builds the gender choices for UserInfoAct as a two-entry list, Male at index 0 and Fmale at
 * index 1, so a list position maps to one of these values.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;

import java.util.ArrayList;

final class GenderList extends ArrayList<UserInfo.Gender> {
    final UserInfoAct activity;

    GenderList(UserInfoAct act) {
        this.activity = act;
        add(UserInfo.Gender.Male);
        add(UserInfo.Gender.Fmale);
    }
}
