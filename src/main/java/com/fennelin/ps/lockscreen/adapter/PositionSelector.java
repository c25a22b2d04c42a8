/*
 * Tells an adapter whether the row at a position is selected.
 */
package com.fennelin.ps.lockscreen.adapter;

/**
 * 位置选择器
 */
public interface PositionSelector {

    boolean isSelected(int position);
}
