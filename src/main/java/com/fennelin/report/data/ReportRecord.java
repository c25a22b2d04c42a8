/*
 * Plain holder of one stored report: NetworkSender.send fills url, absolute path and type before
 * inserting it, and the uploader reads them back; id stays 0 until something sets it.
 */
package com.fennelin.report.data;

/**
 * One row of the reports table: a stored report file, the url it goes to and its report type.
 */
public class ReportRecord {
	private long id;
	private String url;
	private String path;
	/**
	 * The same int the NetworkSender was built with, which is also part of the file name.
	 */
	private int type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
