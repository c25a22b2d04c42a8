/*
 * Serializable model of an image list reply. The top level carries status, version and paging
 * values plus the list. Each OneImg describes one image by URL, file or resource id, and its
 * SubField holds local bookkeeping such as id, file name, and download and read state.
 */
package com.fennelin.ls.common.module.bean.common.image;

import com.fennelin.ls.common.module.common.image.ImageDatabase;

import java.io.Serializable;
import java.util.List;

/**
 * 图片响应类
 */
public class ImgResponse implements Serializable {
   
	private static final long serialVersionUID = -4880044519310960877L;
	
	/**status值*/
	public int status;	
    /**ver值*/
	public int ver; 
	/**hasMore值*/
	public int hasMore; 
	public static int HAS_MORE = 1;
	/**imgList 图片列表*/
	public List<OneImg> imgs;

    /**
     * 一张图片Bean类
     */
    public static class OneImg implements Serializable {

        private static final long serialVersionUID = -6471097164122802095L;

        /**URL_IMG 1 网络图片*/
        public static final int URL_IMG = 1;
        /**FILE_IMG 0 本地图片*/
        public static final int FILE_IMG = 0;
        /**地址, 如果是图片类型是网络图片的话, 则表示网络地址*/
        public String url = "";
        /**如果是图片类型是apk图片的话, 则表示apk图片资源id*/
        public int resId;
        /** 图片类型 0:文件图片 1:网络图片*/
        public int type;
        /**图片标题*/
        public String title = "";
        /**图片内容*/
        public String content = "";
        /**图片点击查看的链接*/
        public String link = "";

        private SubField fields;

        /**
         * Prefers the resource id; when it is 0, the id comes from the SubField, which is created
         * on demand, so an image with no fields yields 0.
         */
        public int getId() {
            if (resId != 0) {
                return resId;
            } else {
                return getSubField().id;
            }
        }

        /**
         * Creates the SubField on first use so callers never get null; the created object is kept
         * and serialized with the image.
         */
        public SubField getSubField() {
            if (fields == null) {
                fields = new SubField();
            }
            return fields;
        }

        /**是否是网络图片*/
        public boolean isUrlImg() {
            return type == URL_IMG;
        }

        /**是否是apk内部图片*/
        public boolean isApkImg() {
            return resId != 0;
        }

        /**是否是本地图片*/
        public boolean isFileImg() {
            return type == FILE_IMG;
        }

        @Override
        public String toString() {
            return "OneImg [url=" + url + ", resId=" + resId
                    + ", fields=" + fields + "]";
        }

    }

    public static class SubField implements Serializable{

        private static final long serialVersionUID = 8427416729082877740L;

        public int id;//图片id
        public String file = "";//对应的文件名称
        public String resFileName = "";//apk本身文件启动的文件名
        public int downloadState;
        public int readState;

        public boolean isRead() {
            return readState == ImageDatabase.readFlag;
        }

        @Override
        public String toString() {
            return "SubField [id=" + id + ", file=" + file
                    + ", downloadState=" + downloadState + ", readState="
                    + readState + "]";
        }

    }
}
