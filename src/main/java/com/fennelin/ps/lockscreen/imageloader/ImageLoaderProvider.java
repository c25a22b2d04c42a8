/*
 * Static entry point that returns one shared DefaultImageDisplayer, created when the class loads.
 */
package com.fennelin.ps.lockscreen.imageloader;

/**
 * ImageLoaderProvider 图片加载的入口
 */
public final class ImageLoaderProvider {
    private static ImageDisplayer loader = new DefaultImageDisplayer();

    public final static ImageDisplayer getImageLoader() {
        return loader;
    }
}
