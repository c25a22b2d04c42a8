/*
 * Loads setting.properties from the classpath's assets folder once, when the class is first used,
 * into a single shared Properties object.
 */
package com.fennelin.ps.lockscreen.util;

import android.util.Log;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesConfig {
	private static final PropertiesConfig INSTANCE = new PropertiesConfig();
	
	private Properties properties = new Properties();
	
	private PropertiesConfig() {
		InputStream in = PropertiesConfig.class.getResourceAsStream("/assets/setting.properties");
		try {
			properties.load(in);
			
		} catch (IOException ex) {
			// A read failure is only logged, which may leave the properties empty or partly
			// loaded.
			Log.e("PropertiesConfigTag", Log.getStackTraceString(ex));
		} finally {
			IoUtils.closeSilently(in);
		}
	}
}
