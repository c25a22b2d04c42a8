/*
 * Marks a gender list item selected when its 0-based position equals the user's gender minus one,
 * so gender 1 selects item 0.
 */
package com.fennelin.ps.lockscreen.act;

import com.fennelin.ps.lockscreen.adapter.PositionSelector;

/**
 * 性别CheckBox选择器；
 */
final class GenderSelector implements PositionSelector {
    final EditNameAct activity;

    GenderSelector(EditNameAct act) {
        this.activity = act;
    }

    @Override
    public final boolean isSelected(int itemPosition) {
        return activity.userInfo.gender - 1 == itemPosition;
    }
}
