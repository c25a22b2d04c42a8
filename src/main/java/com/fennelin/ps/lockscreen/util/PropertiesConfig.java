package com.fennelin.ps.lockscreen.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesConfig {
	private static final PropertiesConfig INSTANCE = new PropertiesConfig();
	
	private Properties properties = new Properties();
	
	private PropertiesConfig() {
		try {
			// Read from the classpath. An IOException is logged and leaves the properties empty.
			InputStream in = PropertiesConfig.class.getResourceAsStream("/assets/setting.properties");
			properties.load(in);
			
		} catch (IOException ex) {
			Log.e("PropertiesConfigTag", Log.getStackTraceString(ex));
		}
	}
}
