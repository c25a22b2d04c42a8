package com.fennelin.ls.common;

public final class CommonConstants {
	//调试开关
	public static final boolean	debug = isDebug();
	public static boolean isDebug(){
		return ConfigStore.getString("DEBUG") != null && ConfigStore.getString("DEBUG").toLowerCase().equals("true") ;
	}

    /** 性别常量 */
    public static boolean isMale(int gender){
    	// Gender codes: 1 is male, 2 is female, anything else is unknown.
    	return gender == 1;
    }
    public static boolean isFemale(int gender){
    	return gender == 2;
    }
    public static String getGenderName(int gender){
    	String genderStr = "未知";
    	if(gender == 1){
    		genderStr = "男";
    	}else if(gender == 2){
    		genderStr = "女";
    	}
    	return genderStr;
    }
	
	public static String urlKey = "url";
	public static int tagId;
	
	public static float halfRatio  	 	= 0.5f ;				//长宽缩放比率
	public static float scaleRatio		= 0.79f;				//长宽缩放比率
	public static int baseWidth 		= 480;					//缩放基准宽度
	/**
	 * (int)(480*0.79) = 379. It is computed once, so later changes to scaleRatio or baseWidth do
	 * not update it.
	 */
	public static int scaledBaseWidth	= (int)(baseWidth*scaleRatio);//缩放后的基准宽度
	
}
