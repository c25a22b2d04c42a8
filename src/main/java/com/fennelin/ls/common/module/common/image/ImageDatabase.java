/*
 * Stores image records in the SQLite table "imgs" through DownloadDbHelper, keeping each image's
 * URL, download state, read state, local file path, save time and text fields. Each method gets a
 * database from the helper, runs its work, then closes both the database and the helper.
 * Exceptions are printed and swallowed, so on failure callers get -1, 0, an empty list or no
 * effect. Batches are inserted in reverse and queries sort by id descending, so lists come back in
 * the caller's original order. getDownloadedImages fills two list positions in instance fields,
 * which getFirstUnreadPosition then combines. trimDownloaded removes older rows together with
 * their files.
 */
package com.fennelin.ls.common.module.common.image;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.SubField;
import com.fennelin.util.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class ImageDatabase {

    /**
     * The helper is closed after every operation; the next getWritableDatabase or
     * getReadableDatabase call on it opens the database again.
     */
    private DownloadDbHelper dbHelper;
    /**
     * Both positions are indexes into the list returned by getDownloadedImages, not row ids.
     * -1 means not found.
     */
    private int selectedIndex; // 上次查看的图片位置
    private int firstUnreadIndex; // 最新未读的图片位置

    /**
     * These are the values stored in the downloadState column. Queries pass them as string
     * arguments, for example "0" when selecting pending rows.
     */
    public static int pendingState = 0; // 等待下载
    public static int downloadedState = 1; // 已经下载
    /**
     * markAsRead writes this value into the readState column.
     */
    public static int readFlag = 1; // 已读标志

    public ImageDatabase(Context context) {
        dbHelper = new DownloadDbHelper(context);
        // Both indexes start at -1, and queryExistingImages only writes one while it is still -1.
        // So the first match found on this instance sticks, and later calls do not move it.
        selectedIndex = -1;
        firstUnreadIndex = -1;
    }

    /** 插入一个img */
    public final int insertImage(OneImg oneImg) {
        // Stays -1 if an exception is thrown; SQLiteDatabase.insert also returns -1 when the row
        // cannot be inserted. The row id is narrowed to int.
        int result = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // saveTime is stored as whole seconds since the epoch, the same unit countTodaySaved
            // uses for its midnight cutoff.
            int currentTime = (int) (System.currentTimeMillis() / 1000L);

            ContentValues values = new ContentValues();
            values.put(ImgColumn.url.name(), oneImg.url);
            values.put(ImgColumn.downloadState.name(), oneImg.getSubField().downloadState);
            values.put(ImgColumn.readState.name(), oneImg.getSubField().readState);
            // This single insert stores the file path but not title, content or link. insertImages
            // does the reverse.
            values.put(ImgColumn.file.name(), oneImg.getSubField().file);
            values.put(ImgColumn.saveTime.name(), currentTime);
            result = (int) db.insert("imgs", null, values);

            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 更新某个img */
    public final void updateImage(OneImg oneImg) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(ImgColumn.downloadState.name(), oneImg.getSubField().downloadState);
            values.put(ImgColumn.readState.name(), oneImg.getSubField().readState);
            values.put(ImgColumn.file.name(), oneImg.getSubField().file);
            values.put(ImgColumn.title.name(), oneImg.title);
            values.put(ImgColumn.content.name(), oneImg.content);
            values.put(ImgColumn.link.name(), oneImg.link);
            // Rows are matched by subField.id; if no row has that id, nothing changes and no error
            // is reported. Null title, content or link values overwrite the stored text with NULL.
            db.update("imgs", values, "id=?", new String[] {oneImg.getSubField().id + ""});

            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 批量插入imgs（倒序插入，使列表第一项得到最大的id） */
    public final synchronized void insertImages(List<OneImg> imgs) {
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        // The loop walks this snapshot, so later changes to the caller's list do not affect the
        // rows written.
        imgs = new ArrayList<OneImg>(imgs); // 复制一份，操作更安全
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            int size = imgs.size();
            // Every row in one batch gets the same saveTime.
            int currentTime = (int) (System.currentTimeMillis() / 1000L);
            // Walks from the last item to the first. For [A, B, C], C is inserted first and A
            // last, so A gets the largest id, and an "id desc" query returns A, B, C again.
            for (int i = size - 1; i >= 0; i--) {
                OneImg oneImg = imgs.get(i);
                ContentValues values = new ContentValues();
                values.put(ImgColumn.url.name(), oneImg.url);
                values.put(ImgColumn.downloadState.name(), oneImg.getSubField().downloadState);
                values.put(ImgColumn.readState.name(), oneImg.getSubField().readState);
                values.put(ImgColumn.saveTime.name(), currentTime);
                values.put(ImgColumn.title.name(), oneImg.title);
                values.put(ImgColumn.content.name(), oneImg.content);
                values.put(ImgColumn.link.name(), oneImg.link);
                // The return value is ignored. There is no transaction, so an exception partway
                // through leaves the rows already inserted in place.
                db.insert("imgs", null, values);
            }

            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads rows with the given download state, newest id first. It drops rows whose stored path
     * is non-empty but whose file is gone, and records firstUnreadIndex and selectedIndex as
     * positions in the returned list.
     */
    private List<OneImg> queryExistingImages(int downloadFilter, int lastViewId) {
        List<OneImg> oneImgs = new ArrayList<OneImg>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("imgs", null,
                    ImgColumn.downloadState.name() + "=?", new String[] {downloadFilter + ""},
                    null, null, "id desc");
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                OneImg oneImg = new OneImg();
                oneImg.url = cursor.getString(ImgColumn.url.columnIndex);
                oneImg.title = cursor.getString(ImgColumn.title.columnIndex);
                oneImg.content = cursor.getString(ImgColumn.content.columnIndex);
                oneImg.link = cursor.getString(ImgColumn.link.columnIndex);
                String path = cursor.getString(ImgColumn.file.columnIndex);
                // A skipped row takes no slot, so indexes stay aligned with the list. For example,
                // with ids 9, 8, 7 where 8's file is missing, the list holds 9 and 7, and
                // lastViewId 7 gives selectedIndex 1.
                if (TextUtils.isEmpty(path) || new File(path).exists()) { // 如果路径为空，或者文件存在的
                    SubField subField = oneImg.getSubField();
                    subField.file = path;
                    subField.readState = cursor.getInt(ImgColumn.readState.columnIndex);
                    subField.downloadState = cursor.getInt(ImgColumn.downloadState.columnIndex);
                    subField.id = cursor.getInt(ImgColumn.id.columnIndex);
                    // Because rows arrive newest first, this finds the newest unread image that is
                    // still present.
                    if ((firstUnreadIndex == -1) && (!subField.isRead())) { // 如果firstUnreadIndex为-1，且第一次查到的是未读的
                        firstUnreadIndex = oneImgs.size();
                    }
                    if (selectedIndex == -1 && lastViewId == subField.id) { // 记录上次查看的图片位置
                        selectedIndex = oneImgs.size();
                    }
                    // The item is added after both checks, so size() before adding equals the
                    // position it gets.
                    oneImgs.add(oneImg);
                }
            }

            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oneImgs;
    }

    /**
     * Does the same query as queryExistingImages, but keeps every row without checking files and
     * leaves both index fields untouched.
     */
    private List<OneImg> queryImagesByState(int downloadState) {
        List<OneImg> oneImgs = new ArrayList<OneImg>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("imgs", null,
                    ImgColumn.downloadState.name() + "=?", new String[] {downloadState + ""},
                    null, null, "id desc");
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                OneImg oneImg = new OneImg();
                oneImg.url = cursor.getString(ImgColumn.url.columnIndex);
                oneImg.title = cursor.getString(ImgColumn.title.columnIndex);
                oneImg.content = cursor.getString(ImgColumn.content.columnIndex);
                oneImg.link =  cursor.getString(ImgColumn.link.columnIndex);
                SubField subField = oneImg.getSubField();
                subField.file = cursor.getString(ImgColumn.file.columnIndex);
                subField.readState = cursor.getInt(ImgColumn.readState.columnIndex);
                subField.downloadState = cursor.getInt(ImgColumn.downloadState.columnIndex);
                subField.id = cursor.getInt(ImgColumn.id.columnIndex);
                oneImgs.add(oneImg);
            }

            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oneImgs;
    }

    public final List<OneImg> getPendingImages() {
        return queryImagesByState(pendingState);
    }

    /** 获取已下载且文件存在的图片，并记录上次查看的图片位置 */
    public final List<OneImg> getDownloadedImages(int lastViewId) {
        return queryExistingImages(downloadedState, lastViewId);
    }

    /** 获取第一个未读的位置 */
    public final int getFirstUnreadPosition() {
        // Both fields are only filled by getDownloadedImages, so this returns -1 until that has
        // run on the same instance.
        if (firstUnreadIndex == -1 && selectedIndex == -1) { // 既没有未读项，也没有上次查看的项
            return -1;
        } else {
            // The first unread position wins whenever one exists. Otherwise it points just past
            // the last viewed item: selectedIndex 3 gives 4, which equals the list size when the
            // viewed item was last.
            return firstUnreadIndex == -1 ? (selectedIndex + 1) : firstUnreadIndex;
        }
    }

    /**
     * Deletes every row whose id is below the given id, whatever its download state, after
     * removing any files those rows point to.
     */
    private void deleteBefore(int id) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("imgs", null,
                    ImgColumn.id.name() + "<?", new String[] {id + ""},
                    null, null, null);
            if (cursor.getCount() > 0) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    String filePath = cursor.getString(ImgColumn.file.columnIndex);
                    if (TextUtils.isEmpty(filePath)) { // 未下载的记录没有文件
                        continue;
                    }
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }

                // The rows are deleted only after the loop, so every file path was read while its
                // row still existed.
                db.execSQL("delete from imgs where id < " + id);
                LogUtil.debug("delete " + cursor.getCount() + " imgs !!!!!!!!!");
            }
            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts pending rows by fetching only their ids and taking the cursor's row count. Returns 0
     * on error.
     */
    public final int countPending() {
        int result = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("imgs", new String[] {ImgColumn.id.name()},
                    ImgColumn.downloadState.name() + "=?", new String[] {pendingState + ""},
                    null, null, "id");
            result = cursor.getCount();

            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** 查看今天的图片数目 */
    public final int countTodaySaved(int downloadState) {
        int size = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Uses the default time zone. Setting the hour to 0 and clearing minute and second
            // moves the calendar back to the start of the current day.
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0); // 今日零点
            midnight.clear(Calendar.MINUTE);
            midnight.clear(Calendar.SECOND);
            // Converted to seconds to match saveTime. A row saved at 23:59 the previous day falls
            // below this cutoff and is not counted.
            int todayBaseLine = (int) (midnight.getTimeInMillis() / 1000);
            Cursor cursor = db.query("imgs", new String[] {ImgColumn.id.name()},
                    ImgColumn.downloadState.name() + "=?" + " and " + ImgColumn.saveTime.name() + ">=?",
                    new String[] {downloadState + "",  todayBaseLine + ""},
                    null, null, "id");
            size = cursor.getCount();
            cursor.close();
            db.close();
            dbHelper.close();
            LogUtil.debug("getTodaySize " + downloadState + " size " + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /** 修改某个的阅读标志 */
    public final void markAsRead(OneImg oneImg) {
        try {
            // Writes only when resId is 0 and the image is not yet read; otherwise nothing
            // happens. The passed object's readState is also set, so the caller's copy matches the
            // row.
            if (oneImg.resId == 0 && !oneImg.getSubField().isRead()) {
                LogUtil.debug("updateReadState " + oneImg.url);
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                oneImg.getSubField().readState = readFlag;
                values.put(ImgColumn.readState.name(), oneImg.getSubField().readState);
                db.update("imgs", values, "id=?", new String[] {oneImg.getSubField().id + ""});

                db.close();
                dbHelper.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 删除某个img的数据库记录 */
    public final void deleteImage(int imgId) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Removes only the row; any downloaded file stays on disk, unlike in deleteBefore.
            db.execSQL("delete from imgs where id = " + imgId);
            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the downloaded ids newest first and takes the id at position maxAllowedCount. With
     * ids 10, 9, 7, 5, 2 and a limit of 3, that is id 5; deleteBefore(5) then removes id 2 and any
     * other row below 5, leaving 10, 9, 7 and 5.
     */
    public final void trimDownloaded(int maxAllowedCount) {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("imgs", new String[] {ImgColumn.id.name()},
                    ImgColumn.downloadState.name() + "=?", new String[] {downloadedState + ""},
                    null, null, "id desc");
            if (cursor.getCount() > maxAllowedCount) {
                if (cursor.moveToPosition(maxAllowedCount)) {
                    deleteBefore(cursor.getInt(ImgColumn.id.columnIndex));
                }
            }
            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
