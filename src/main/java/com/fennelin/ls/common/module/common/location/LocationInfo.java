/*
 * Serializable snapshot of one located position, with its address parts and the time it was saved.
 */
package com.fennelin.ls.common.module.common.location;

import java.io.Serializable;

public final class LocationInfo implements Serializable {

	public String time;
	public int locType;
	public long saveTime;
	public double latitude = -1D;
	public double longitude = -1D;
	public float radius;
	public String province = "";
	public String city = "";
	public String district = "";
	public String address = "";
	
	
	/**
	 * 是否是最近的位置信息
	 */
	public final boolean isRecent() {
		// Two hours is 7,200,000 ms. A position saved 90 minutes ago (5,400,000 ms) counts as
		// recent, and abs treats a save time in the future the same way.
		if (Math.abs(System.currentTimeMillis() - saveTime) < 2 * 60 * 60 * 1000) {
			return true;
		}
		return false;
	}

	@Override
	public final String toString() {
		return "FennelinLocation [saveTime=" + saveTime + ", time=" + time + ", locType=" + locType + ", latitude=" + latitude + ", longtitude="
				+ longitude + ", radius=" + radius + ", province=" + province + ", city=" + city + ", district=" + district + ", address="
				+ address + "]";
	}
}
