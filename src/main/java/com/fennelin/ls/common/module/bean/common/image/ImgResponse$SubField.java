package com.fennelin.ls.common.module.bean.common.image;

import com.fennelin.ls.common.module.common.image.ImageDatabase;

import java.io.Serializable;

public class ImgResponse$SubField implements Serializable{
    
    private static final long serialVersionUID = 8427416729082877740L;

    public int id;//图片id
    public String file = "";//对应的文件名称
    public String resFileName = "";//apk本身文件启动的文件名
    public int downloadState;
    public int readState;

    /**
     * readState is compared with ImageDatabase.readFlag, so both must use the same values. The
     * default of 0 reads as unread unless readFlag is 0.
     */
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
