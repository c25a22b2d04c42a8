/*
 * Opens the database file u.db at schema version 3. It creates six tables on first use and adds
 * the traffic columns to activities when upgrading from version 1. The owner field keeps the
 * ReportDatabase that built this helper.
 */
package com.fennelin.report;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Report库的帮助类
 */
public final class ReportDatabaseHelper extends SQLiteOpenHelper {

	final ReportDatabase owner;

	public ReportDatabaseHelper(ReportDatabase database, Context context) {

		// Raising the version above 3 makes SQLiteOpenHelper call onUpgrade on existing databases;
		// new databases go straight to onCreate.
		super(context, "u.db", null, 3);
		owner = database;
	}

	public final synchronized void close() {
		super.close();
	}

	/**
	 * IF NOT EXISTS makes each statement do nothing when its table already exists.
	 */
	public final void onCreate(SQLiteDatabase sqlitedatabase) {
		sqlitedatabase
				.execSQL("create table IF NOT EXISTS reports (id INTEGER PRIMARY KEY AUTOINCREMENT , url text not null, path text, type int not null);");

		sqlitedatabase
				.execSQL("create table IF NOT EXISTS exceptions (id INTEGER PRIMARY KEY AUTOINCREMENT , className text not null, type text not null, message text, stack text, time text);");
		sqlitedatabase
				.execSQL("CREATE TABLE IF NOT EXISTS activities (id INTEGER PRIMARY KEY AUTOINCREMENT ,time TEXT,current_activity TEXT,refer_activity TEXT,activity_use_time TEXT, up TEXT, down TEXT)");
		sqlitedatabase
				.execSQL("CREATE TABLE IF NOT EXISTS behaviors (id INTEGER PRIMARY KEY AUTOINCREMENT ,op TEXT, time TEXT,behavior TEXT)");
		// 事件记录表
		sqlitedatabase
				.execSQL("CREATE TABLE IF NOT EXISTS eventinfo (id INTEGER PRIMARY KEY AUTOINCREMENT ,event_id TEXT, time TEXT, status TEXT,event_info TEXT)");
		sqlitedatabase
				.execSQL("CREATE TABLE IF NOT EXISTS share (id text PRIMARY KEY,status TEXT,time TEXT,share_page TEXT,share_sns TEXT,share_title TEXT ,share_content TEXT,share_type TEXT,share_url TEXT,share_src TEXT,extra TEXT)");

	}

	public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVer,
			int newVer) {
		// Only version 1 is migrated; a database at version 2 is left as it is.
		if (oldVer == 1) {
			// Both columns are added in one transaction, so activities gains up and down together.
			sqlitedatabase.beginTransaction();
			sqlitedatabase
					.execSQL("ALTER TABLE activities ADD COLUMN up TEXT ");
			sqlitedatabase
					.execSQL("ALTER TABLE activities ADD COLUMN down TEXT ");
			sqlitedatabase.setTransactionSuccessful();
			sqlitedatabase.endTransaction();
		}
	}
}
