/*
 * Base response with a status code and a message; the reply and reminder responses extend it.
 */
package com.fennelin.ps.lockscreen.bean;

public class CommonResponse {
    public String msg = "";
    public int status;
}
