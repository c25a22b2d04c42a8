/*
 * Plain holder for the result of an update check: version code, download URL, description and
 * update flags.
 */
package com.fennelin.ls.common.module.bean.common.version;

public class Version {
	public int versionCode;
	public String downloadUrl;
	public String desc;
	public boolean newer = false;
	public boolean getSuccess;
	public String fileName;
	// 强制更新
	public boolean forbiddenUpdate = false;
}
