/*
 * Wraps the SQLite database opened by ReportDatabaseHelper behind a process-wide singleton. It
 * offers insert, load, update and delete helpers for the reports, activities and share tables.
 * Each operation takes DbLocks.lock, opens the database, runs one statement or query, and closes
 * it in a finally block, so no connection is held between calls. Most SQL errors are logged or
 * swallowed instead of thrown, so callers see a failure only as a null or partial result.
 */
package com.fennelin.report;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.sdk.core.DbLocks;
import com.fennelin.report.data.ActivityRecord;
import com.fennelin.report.data.ReportRecord;
import com.fennelin.report.data.ShareInfo;
import com.fennelin.report.net.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Report库的封装层
 */
public final class ReportDatabase extends BaseDatabase {

	/**
	 * Static, so the static loadReportsByType can reach it; it stays null when the helper
	 * constructor throws.
	 */
	private static ReportDatabaseHelper helper;
	private static ReportDatabase instance;

	private ReportDatabase(Context context) {
		super();
		try {
			helper = new ReportDatabaseHelper(this, context);
		} catch (Exception e) {
			AppUtils.logError(getClass().getName(), e.getMessage());
		}
	}

	/**
	 * Synchronized so two threads cannot both build an instance on the first call.
	 */
	public static synchronized ReportDatabase getInstance(
			Context context) {
		if (instance == null) {
			instance = new ReportDatabase(context);
		} else if (helper == null) {
			instance = new ReportDatabase(context);
		}
		return instance;
	}

	/**
	 * 执行带参数的写操作
	 */

	private void executeWrite(String sql, Object[] bindArgs) {
		// Only SQLException is caught here; other runtime errors propagate to the caller after the
		// database is closed.
		SQLiteDatabase db = null;
		synchronized (DbLocks.lock) {
			try {
				try {
					db = helper.getWritableDatabase();
					db.execSQL(sql, bindArgs);
				} catch (SQLException e) {
					AppUtils
							.logError(getClass().getName(), e.getMessage());
				}
			} finally {
				if (db != null)
					db.close();
			}
		}
	}

	private void executeRaw(String sql) {
		synchronized (DbLocks.lock) {
			// Opened outside the try, so a failure to open the database propagates to the caller
			// instead of being logged.
			SQLiteDatabase db = helper.getWritableDatabase();
			try {
				try {
					db.execSQL(sql);
				} catch (Exception e) {
					AppUtils
							.logError(getClass().getName(), e.getMessage());
				}
			} finally {
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * 将上报记录插入到reports表.
	 */
	public void insertReport(ReportRecord record) {
		synchronized (DbLocks.lock) {
			SQLiteDatabase db = null;
			try {
				// The order of bindArgs must match the placeholders url, path, type.
				Object[] bindArgs = new Object[] { record.getUrl(), record.getPath(),
						record.getType() };
				db = helper.getWritableDatabase();
				db.execSQL(
						"INSERT INTO reports (url,path,type) VALUES(?,?,?)",
						bindArgs);
			} catch (SQLException e) {
				AppUtils.logError(getClass().getName(), e.getMessage());
			} finally {
				if (db != null)
					db.close();
			}
		}

	}

	/**
	 * 将Activity记录写入数据库
	 */
	public void insertActivity(ActivityRecord act) {
		synchronized (DbLocks.lock) {
			SQLiteDatabase db = null;
			try {
				// Only time, the two activity names and use time are written. The up and down
				// columns stay NULL until updateActivity sets them, and loadActivities reads NULL
				// as 0.
				Object[] bindArgs = new Object[] { act.getTime(),
						act.getCurrentActivity(), act.getReferActivity(), act.getUseTime() };
				db = helper.getWritableDatabase();
				db.execSQL(
						"insert into activities (time,current_activity,refer_activity,activity_use_time) values(?,?,?,?)",
						bindArgs);
			} catch (SQLException e) {
				AppUtils.logError(getClass().getName(), e.getMessage());
			} finally {
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * 按 type 取出某个类型的记录集
	 */
	public static List<ReportRecord> loadReportsByType(String type) {
		// Static but uses the shared helper, so getInstance must have run first; otherwise the
		// resulting exception is swallowed and null is returned.
		SQLiteDatabase db = null;
		List<ReportRecord> reports = null;
		synchronized (DbLocks.lock) {
			try {
				db = helper.getReadableDatabase();
				Cursor c = db.rawQuery("select * from reports where type = ?",
						new String[] { type });
				// Returns null, not an empty list, when no row has the given type.
				if (c != null && c.getCount() != 0) {
					c.moveToFirst();
					reports = new ArrayList<ReportRecord>();
					do {
						ReportRecord record = new ReportRecord();
						// Columns are read by position, following the create order id, url, path,
						// type.
						record.setId(c.getLong(0));
						record.setUrl(c.getString(1));
						record.setPath(c.getString(2));
						record.setType(c.getInt(3));
						reports.add(record);
					} while (c.moveToNext());

					c.close();
				} else if (c != null) {
					c.close();
				}
			} catch (Exception e) {
				// 出错时返回已读到的记录
			} finally {
				if (db != null)
					db.close();
			}
			return reports;
		}
	}

	public final List<ShareInfo> loadShares() {
		SQLiteDatabase db = null;
		// Returns null when the cursor is null or the table is empty. It returns the list,
		// possibly partial, when an exception is thrown during the read.
		List<ShareInfo> shares = new ArrayList();
		synchronized (DbLocks.lock) {
			try {
				db = helper.getReadableDatabase();
				Cursor c = db.rawQuery("select * from share", null);
				ShareInfo share;
				if (c == null) {
					return null;
				}
				if (c.getCount() == 0) {
					c.close();
					return null;
				}
				c.moveToFirst();
				do {
					share = new ShareInfo();
					// Columns are looked up by name here, so the column order of the share table
					// does not matter.
					share.setId(c.getString(c.getColumnIndex("id")));
					share.setStatus(c.getString(c
							.getColumnIndex("status")));
					share.setExtra(c.getString(c
							.getColumnIndex("extra")));
					share.setShareContent(c.getString(c
							.getColumnIndex("share_content")));
					share.setSharePage(c.getString(c
							.getColumnIndex("share_page")));
					share.setShareSns(c.getString(c
							.getColumnIndex("share_sns")));
					share.setShareSrc(c
							.getString(c.getColumnIndex("share_src")));
					share.setShareTitle(c.getString(c
							.getColumnIndex("share_title")));
					share.setShareType(c.getString(c
							.getColumnIndex("share_type")));
					share.setShareUrl(c
							.getString(c.getColumnIndex("share_url")));
					share.setTime(c.getString(c.getColumnIndex("time")));
					shares.add(share);

				} while (c.moveToNext());
				c.close();
			} catch (Exception e) {
				AppUtils
						.logError(getClass().getName(), e.getMessage());
			} finally {
				if (db != null)
					db.close();
			}
		}
		return shares;

	}
	
	/**
	 * 更新对应的Activity记录
	 */
	public void updateActivity(ActivityRecord activity) {
		// The bind order must follow the placeholders: use time, up, down, then id.
		String sql = "update activities set activity_use_time= ? , up = ? , down = ? where id= ?";
		executeWrite(sql, new Object[] { activity.getUseTime(),
				activity.upTraffic, activity.downTraffic, activity.getId() });
	}

	/**
	 * 清空reports表
	 */

	public void clearReports() {
		executeRaw("delete from reports");
	}

	/**
	 * 清空activities表
	 */
	public void clearActivities() {
		executeRaw("delete from activities");
	}

	/**
	 * 删除一个指定id的report记录
	 */
	public void deleteReport(long id) {
		String sql = "delete from reports where id = ?";
		// The id is boxed so it fits the Object[] bind arguments.
		executeWrite(sql, new Object[] { Long.valueOf(id) });
	}

	public void deleteShare(String id) {
		String sql = "delete from share where id = ?";
		executeWrite(sql, new Object[] { id });
	}

	/**
	 * 获得所有Activity记录
	 * 
	 * @return 通过数据库获得的所有Activity记录, 没有记录时为null
	 */
	public List<ActivityRecord> loadActivities() {
		SQLiteDatabase db = null;
		List<ActivityRecord> acts = null;
		synchronized (DbLocks.lock) {
			try {
				db = helper.getReadableDatabase();
				Cursor c = db.rawQuery("select * from activities", null);
				if (c == null)
					AppUtils.logError("fennelin_sdk",
							"getActivities return null Cursor==null");
				else if (c.getCount() == 0) {
					c.close();
					AppUtils.logDebug("fennelin_sdk",
							"getActivities return null c.getCount()==0");
				} else {
					c.moveToFirst();
					acts = new ArrayList<ActivityRecord>();
					do {
						ActivityRecord act = new ActivityRecord();
						// Positions 0 to 6 follow the create order id, time, current_activity,
						// refer_activity, activity_use_time, up, down. An upgrade from version 1
						// appends up and down at the end with ALTER TABLE, so the order is the
						// same.
						act.setId(c.getLong(0));
						act.setTime(c.getString(1));
						act.setCurrentActivity(c.getString(2));
						act.setReferActivity(c.getString(3));
						// 使用时长
						act.setUseTime(c.getString(4));

						try {
							String up_traffic = c.getString(5);
							// A NULL or empty value becomes 0. A non-numeric string is logged and
							// leaves the field unset, and the record is still added.
							if (up_traffic == null || "".equals(up_traffic)) {
								up_traffic = "0";
							}
							act.upTraffic = Long.valueOf(up_traffic);
						} catch (NumberFormatException e) {
							AppUtils
									.logError(getClass().getName(),
											e.getMessage());
						}
						try {
							String down_traffic = c.getString(6);
							if (down_traffic == null
									|| "".equals(down_traffic)) {
								down_traffic = "0";
							}
							act.downTraffic = Long.valueOf(down_traffic);
						} catch (NumberFormatException e) {
							AppUtils
									.logError(getClass().getName(),
											e.getMessage());
						}
						acts.add(act);
					} while (c.moveToNext());
					c.close();
				}
			} catch (Exception e) {
				AppUtils
						.logError(getClass().getName(), e.getMessage());
			} finally {
				if (db != null)
					db.close();
			}
			// Returns null when the table is empty, the cursor is null or the read fails.
			return acts;
		}
	}

}
