package com.fennelin.plugin.lockscreen.ui.lockscreen.c;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.common.image.ImageDatabase;

public final class ImagePreloadTask implements Runnable {
    private int position;

    public ImagePreloadTask(int position) {
        this.position = position;
    }

    @Override
    public final void run() {
        // A new ImageDatabase is opened for each run, and position is passed to trimDownloaded
        // unchanged.
        new ImageDatabase(ConfigStore.getContext()).trimDownloaded(position);
    }
}
