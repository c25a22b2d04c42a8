/*
 * Reruns StartTest's start with native graphics on and pictures set, so show writes a PNG of each
 * screen.
 */
package com.fennelin.start;

import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README: the start of {@link StartTest} with native graphics, writing a picture of
 * each screen to target/screens/. Run alone (its own sandbox would load the native blur library a second
 * time): mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StartTest {
	public StartApp() {
		pictures = true;
	}
}
