package com.fennelin.ps.lockscreen.imageloader;

import android.widget.ImageView;

import com.a.a.b.a.d;

public interface ImageDisplayer {
	/**
	 * 显示web图片
	 */
	void displayImage(String url, ImageView view, d listener);

	/**
	 * 显示本地图片
	 */
	void displayFile(String path, ImageView view, d listener);
}
