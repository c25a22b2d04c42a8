package com.fennelin.ps.lockscreen;

import java.io.File;

/**
 * Keeps a reference to the application.
 */
final class AppDiskCache extends com.a.a.a.a.a_2 {
    final SApplication app;

    AppDiskCache(SApplication app, File cacheDir, com.a.a.a.a.b.a_2 fileNameGenerator) {
        super(cacheDir, fileNameGenerator);
        this.app = app;
    }

    /**
     * Overridden with an empty body, so calls to a(File) do nothing here.
     */
    @Override
    public final void a(File cacheDir) {

    }
}
