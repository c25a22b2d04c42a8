package com.fennelin.ps.lockscreen.listener;

/**
 * EditText输入变化的监听器
 */
public interface TextLengthListener {

	/**
	 * 当改变的时候
	 * 
	 * @param remaining
	 *            剩余可输入的字符数
	 */
	void onLengthChanged(int remaining);
}
