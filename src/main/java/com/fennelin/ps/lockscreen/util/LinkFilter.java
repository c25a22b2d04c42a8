/*
 * Decides whether a regex match from start to end in s should become a link.
 */
package com.fennelin.ps.lockscreen.util;

public interface LinkFilter {

	public boolean accept(CharSequence s, int start, int end);
}
