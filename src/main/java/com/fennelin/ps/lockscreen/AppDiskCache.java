package com.fennelin.ps.lockscreen;

import java.io.File;

/**
 * Keeps a reference to the application.
 */
final class AppDiskCache extends com.nostra13.universalimageloader.cache.disc.BaseDiscCache {
    final SApplication app;

    AppDiskCache(SApplication app, File cacheDir, com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator fileNameGenerator) {
        super(cacheDir, fileNameGenerator);
        this.app = app;
    }

    /**
     * Overridden with an empty body, so calls to put(String, File) do nothing here.
     */
    @Override
    public final void put(String key, File file) {

    }
}
