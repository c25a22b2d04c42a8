/*
 * Receives the new image count each time ImgsBar adds or removes an image.
 */
package com.fennelin.ps.view;

public interface CountListener {
	public void onCountChanged(int count);
}
