/*
 * Holds one parsed line of an asset list file: its key, its value and an optional extra part.
 */
package com.fennelin.ls.common.module.common.image;

public final class ImgListEntry {

	final ImgListLoader owner;

	public String key;
	public String value;
	public String extra;

	public ImgListEntry(ImgListLoader owner) {
		this.owner = owner;
	}

}
