/*
 * Groups local image paths under a directory name. Each LocalImage wraps a single file path and is
 * Serializable, while the album itself is not.
 */
package com.fennelin.ps.lockscreen.bean;

import java.io.Serializable;
import java.util.List;

/**
 *本地相册  
 */
public class LocalImageAlbum {
	public String dirName = "";
	public List<LocalImage> images;

	/**
	 * 本地图片
	 * 
	 */
	public static class LocalImage implements Serializable {

		private static final long serialVersionUID = -708922340376354909L;
		public String path = "";

		public LocalImage(String path) {
			this.path = path;
		}
	}
}
