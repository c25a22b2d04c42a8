package com.fennelin.ls.common;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConfigStore {
	/**
	 * Shared by all threads. Values arrive only through putAll.
	 */
	private static Map<String, Object> configMap = Collections.synchronizedMap(new HashMap<String, Object>());
	
	static Context context = null;
	
	public static Context getContext(){
		return context;
	}
	
	public static void setContext(Context c){
		context = c;
	}
	
	/**
	 * An empty key gives "", while an absent key gives null. A stored non-String value makes the
	 * cast throw.
	 */
	public static String getString(String key){
		if(TextUtils.isEmpty(key))
			return ""; 
		
		return (String)configMap.get(key);
	}
	
	/**
	 * Falls back to defaultVal when the key is missing, empty or not a decimal integer.
	 */
	public static int getInt(String key, int defaultVal){
		String val = getString(key);
		
		if(!TextUtils.isEmpty(val)){
			try{
				return Integer.valueOf(val);
			}catch(NumberFormatException e){
				
			}
		}
		
		return defaultVal;
	}
	
	public static Object getValue(String key){
		if(TextUtils.isEmpty(key))
			return ""; 
		
		return configMap.get(key);
	}
	
	public static boolean getBoolean(String key){
		if(TextUtils.isEmpty(key))
			return false;
		
		Object val = configMap.get(key);
		// A key that was never stored counts as true.
		return val == null ? true : (Boolean)val;
	}
	
	public static void putAll(Map<String, Object> map){
		if(map != null){
			configMap.putAll(map);
			
			// tagId is refreshed on every putAll and becomes -1 when TAGID is absent or
			// unparseable.
			CommonConstants.tagId = getInt("TAGID", -1);
		}
	}
	
	public static String getLockScreenAction(){
		return getString("com.fennelin.ls.intent.action.LockScreenAct");
	}
	
	public static String getGuideActivityAction(){
		return getString("com.fennelin.ls.intent.action.GuideActivity");
	}
}
