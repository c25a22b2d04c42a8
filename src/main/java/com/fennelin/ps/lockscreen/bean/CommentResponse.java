/*
 * Holds one page of comments parsed from a response, along with notices, a reminder count and a
 * status. Comments and replies pack yes/no markers into an int flag, which the helper methods
 * read.
 */
package com.fennelin.ps.lockscreen.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentResponse {
    /**
     * Bit masks for flag. Value 1 marks content to auto-link, and value 2 marks that the current
     * user has supported the comment.
     */
    private static final int AUTO_LINK = 1;
    private static final int SUPPORT = 2;
    public List<Comment> comms;
    public int hasMore;
    public List<Note> notice;  //通告
    public int reminderNumber; //提醒条数
    public int status;

    public static class Comment implements Serializable {
        private static final long serialVersionUID = 1L;
        public int flag;//位1代表自动链接，位2代表该用户是否支持过此评论
        public int gender;//性别
        public int id;
        public ArrayList<CommentImg> imgs;
        public List<Reply> replies;
        public int replyNum;
        public int supportNum;//支持数
        public long time;//时间
        public String userName = "";//用户名
        public String userIcon = "";//用户头像url
        public String city = "";//地点
        public String content = "";//内容
        public String udid = "";//用户标识
        public boolean canShowMoreBtn = true;//是否显示更多按钮
        public String imgKeys = "";//图片的keys

        /**
         * Any set 1-bit counts, so a flag of 1 or 3 returns true.
         */
        public boolean isAutoLink() {
            return (flag & AUTO_LINK) != 0;
        }

        public boolean isSupport() {
            // Compares the masked value with SUPPORT, so only the 2-bit matters: a flag of 2 or 3
            // gives true, and 1 gives false.
            return (flag & SUPPORT) == SUPPORT;
        }

        /**
         * 支持或者取消支持
         */
        public void toggleSupport() {
            // XOR flips only the support bit and keeps the auto-link bit: a flag of 3 becomes 1,
            // then 3 again. supportNum is not changed here.
            flag = SUPPORT ^ flag;
        }

    }

    public static class CommentImg implements Serializable {

        private static final long serialVersionUID = -2273167102911687112L;
        public String sUrl = "";
        public String mUrl = "";
        public String lUrl = "";


    }

    /**
     * 通告
     */
    public static class Note {
        public int id;
        public String url = "";
        public String imgUrl = "";
        public String title = "";
    }

    public static class Reply implements Serializable {
        private static final long serialVersionUID = 1L;
        public int gender; //性别
        public int flag;
        public int id;
        public long time;//时间
        public String userName = "";//用户名
        public String userIcon = "";//用户头像url
        public String content = "";//内容
        public String atUserName = "";//@的用户
        public String udid = "";//用户标识
        public String atUdid = "";//@的用户udid
        public String city = "";

        public boolean isAutoLink() {
            // Reads the same auto-link bit as Comment.isAutoLink.
            return (flag & AUTO_LINK) != 0;
        }

    }
}
