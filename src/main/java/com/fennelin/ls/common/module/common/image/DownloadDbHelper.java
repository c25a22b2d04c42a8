/*
 * Opens the SQLite database download.db, which holds one table of image records called imgs. It
 * creates the table with all nine columns on first use and adds the missing columns when it opens
 * an older schema.
 */
package com.fennelin.ls.common.module.common.image;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DownloadDbHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "download.db";
	private static final int DATABASE_VERSION = 3;

	public DownloadDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql =  "CREATE TABLE IF NOT EXISTS imgs (" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT," +
				" url TEXT," +
				" file text," +
				" downloadState INT," +
				" readState INT," +
				" saveTime INT" +
				" , title TEXT" +
				" , content TEXT" +
				" , link TEXT" +
				");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 lacks saveTime, and versions 1 and 2 both lack title, content and link. A
		// version-1 database runs both blocks in order, so it ends with the same column order as
		// onCreate, which ImgColumn indexes rely on.
		if (oldVersion == 1) {
			db.execSQL("ALTER TABLE imgs ADD COLUMN saveTime INT DEFAULT 0");
		}

		if (oldVersion <= 2) {
			db.execSQL("ALTER TABLE imgs ADD COLUMN title TEXT");
			db.execSQL("ALTER TABLE imgs ADD COLUMN content TEXT");
			db.execSQL("ALTER TABLE imgs ADD COLUMN link TEXT");
		}
	}

}
