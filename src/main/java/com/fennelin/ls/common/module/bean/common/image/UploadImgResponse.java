/*
 * Beans for image upload results. UploadImgResponse holds the overall status and message.
 * OneImgUploadResponse holds the outcome of one image: a numeric code, a message and a key. Its
 * static getErrorMsg turns a code into a short display message.
 */
package com.fennelin.ls.common.module.bean.common.image;

import java.io.Serializable;

/**
 * The result of an image upload: status 0 when every image went up, else 1 with msg telling why.
 * Travels in Intents, so it is Serializable.
 */
public class UploadImgResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable between builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    public int status;
    /**
     * Starts as an empty string, so a response whose msg is never set still reads as non-null.
     */
    public String msg = "";

    public static class OneImgUploadResponse implements Serializable {

        private static final long serialVersionUID = 1L;
        /**处理成功*/
        public static final int SUCCESS = 1000;
        /**请求地址编码异常*/
        public static final int URL_ENCODE_ERR = 1003;
        /**网络异常*/
        public static final int NET_WORK_ERR = 1004;
        /**服务器异常*/
        public static final int SERVER_ERR = 1005;
        /**网络超时*/
        public static final int TIME_OUT = 1008;
        /**未知错误*/
        public static final int OTHER_ERR = 1007;

        /**
         * Defaults to 0, which matches none of the codes above.
         */
        public int status = 0;
        public String msg = "";
        public String key = "";

        /**
         * SUCCESS, OTHER_ERR and any unknown code all give the generic "错误".
         */
        public static String getErrorMsg(int code) {
            String s;
            // Only 1003, 1004, 1005 and 1008 have their own text. Codes without a constant, such
            // as 1001 or 1006, also fall to the default.
            switch (code) {
            case URL_ENCODE_ERR:
                s = "编码异常";
                break;
            case NET_WORK_ERR:
                s = "网络异常";
                break;
            case SERVER_ERR:
                s = "服务异常";
                break;
            case TIME_OUT:
                s = "连接超时";
                break;
            default:
                s = "错误";
                break;
            }
            return s;
        }

    }
}
