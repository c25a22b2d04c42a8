package com.fennelin.ls.common.module.bean.common.image;

import java.io.Serializable;

/**
 * 一张图片Bean类
 */
public class ImgResponse$OneImg implements Serializable {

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

    private ImgResponse$SubField fields;

    /**
     * resId wins when it is non-zero. Otherwise the sub-field id is used, which is 0 if never set.
     */
    public int getId() {
        if (resId != 0) {
            return resId;
        } else {
            return getSubField().id;
        }
    }

    /**
     * Created on first use, so callers never get null.
     */
    public ImgResponse$SubField getSubField() {
        if (fields == null) {
            fields = new ImgResponse$SubField();
        }
        return fields;
    }

    /**是否是网络图片*/
    public boolean isUrlImg() {
        return type == URL_IMG;
    }

    /**是否是apk内部图片*/
    public boolean isApkImg() {
        // Depends on resId only, so it can be true together with isUrlImg or isFileImg.
        return resId != 0;
    }

    /**是否是本地图片*/
    public boolean isFileImg() {
        // A type other than 0 or 1 makes both this and isUrlImg false.
        return type == FILE_IMG;
    }

    @Override
    public String toString() {
        return "OneImg [url=" + url + ", resId=" + resId
                + ", fields=" + fields + "]";
    }
    
}
