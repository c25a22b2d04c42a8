/*
 * Shows either a web URL or a local file path in an ImageView and reports loading events to the
 * given listener.
 */
package com.fennelin.ps.lockscreen.imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public interface ImageDisplayer {
	/**
	 * 显示web图片
	 */
	void displayImage(String url, ImageView view, ImageLoadingListener listener);

	/**
	 * 显示本地图片
	 */
	void displayFile(String path, ImageView view, ImageLoadingListener listener);
}
