/*
 * A Runnable that trims downloaded images to maxCount, on whatever thread runs it.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.c;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.common.image.ImageDatabase;

public final class ImageTrimTask implements Runnable {
    private int maxCount;

    public ImageTrimTask(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public final void run() {
        // A new ImageDatabase is opened for each run, and maxCount is passed to trimDownloaded
        // unchanged.
        new ImageDatabase(ConfigStore.getContext()).trimDownloaded(maxCount);
    }
}
