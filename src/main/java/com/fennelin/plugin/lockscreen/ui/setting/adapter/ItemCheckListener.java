package com.fennelin.plugin.lockscreen.ui.setting.adapter;

/**
 * Used for checking whether an item of a list is picked
 */
public interface ItemCheckListener {

	/**
	 * Is the item in give position selected 
	 * 
	 * @param position Item index in the list
	 * @return true for checked, false for unpicked 
	 */
	boolean isSelected(int position);
}
