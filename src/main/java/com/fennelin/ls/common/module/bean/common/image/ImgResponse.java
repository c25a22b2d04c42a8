package com.fennelin.ls.common.module.bean.common.image;

import java.io.Serializable;
import java.util.List;

/**
 * 图片响应类
 */
public class ImgResponse implements Serializable {
   
	/**
	 * Kept fixed so that serialized instances stay readable when fields change.
	 */
	private static final long serialVersionUID = -4880044519310960877L;
	
	/**status值*/
	public int status;	
    /**ver值*/
	public int ver; 
	/**hasMore值*/
	public int hasMore; 
	public static int HAS_MORE = 1;
	/**imgList 图片列表*/
	public List<ImgResponse$OneImg> imgs;



}
