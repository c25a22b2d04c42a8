/*
 * Maps each column of the imgs table to its zero-based index, in the order the CREATE TABLE
 * statement lists them.
 */
package com.fennelin.ls.common.module.common.image;

enum ImgColumn {

	id (0),
	url (1),
	file (2),
	downloadState (3),
	readState (4),
	saveTime (5),
	title (6),
	content (7),
	link (8);

	public int columnIndex;

	private ImgColumn(int columnIndex) {
		this.columnIndex = columnIndex;
	}

}
