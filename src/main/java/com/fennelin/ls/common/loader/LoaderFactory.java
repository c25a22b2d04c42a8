/*
 * Builds a new SoftCallbackLoader on each call, so callers get a callback that is held only
 * softly.
 */
package com.fennelin.ls.common.loader;

public final class LoaderFactory {

	public static synchronized LoaderStrategy create() {
		return new SoftCallbackLoader();
	}

}
