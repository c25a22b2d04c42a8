/*
 * A mutable row bean for the activities table. Id, time, the current and referring screen names
 * and the use time have getters and setters. The two traffic counts are public fields.
 */
package com.fennelin.report.data;

/**
 * One row of the activities table: a screen visit with the screen before it, the time spent and
 * the traffic (up, down) in bytes.
 */
public class ActivityRecord {
	private long id;
	private String time;
	private String currentActivity;
	private String referActivity;
	private String useTime;
	/**
	 * Set directly rather than through accessors, and 0 until assigned, as Java defaults long
	 * fields.
	 */
	public long upTraffic;
	public long downTraffic;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(String currentActivity) {
		this.currentActivity = currentActivity;
	}

	public String getReferActivity() {
		return referActivity;
	}

	public void setReferActivity(String referActivity) {
		this.referActivity = referActivity;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}
}
