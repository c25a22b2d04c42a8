package com.fennelin.ls.common;

import java.io.File;

public final class LockScreenDirs {
	 /**
	  * ConfigStore.setContext must run before this class is first touched, or class initialization
	  * fails.
	  */
	 public static String rootDir = ConfigStore.context.getFilesDir()+"/lockscreen_fennelin";  //锁屏根目录
	 public static String blurDir = rootDir + "/blur"; //模糊目录
	 
	 static {
	     // Only the root is created; blurDir is not created here.
	     File  root = new File(rootDir);
			if(!root.exists()){
				root.mkdirs();
			}
	 }
}
