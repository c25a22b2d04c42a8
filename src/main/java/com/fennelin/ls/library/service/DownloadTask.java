/*
 * Runnable that downloads one URL over HTTP into a file, posts throttled progress to the shared
 * notification, and opens the package installer on success. It runs on DownloadService's executor
 * and uses the service's notification manager, icon and task map, removing its own map entry and
 * stopping the service when it ends. Cancellation is a volatile flag that the main thread sets and
 * this task polls at fixed points. A non-200 status or any exception replaces the progress
 * notification with one whose tap restarts the same download.
 */
package com.fennelin.ls.library.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.fennelin.util.storage.StorageUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadTask implements Runnable {
    final DownloadService service;
    volatile boolean cancelled;
    String url;
    String fileName;
    /**
     * Time of the last progress post; starting at 0 means the first call always posts.
     */
    private long lastNotifyTime;

    DownloadTask(DownloadService service, String url, String fileName) {
        this.service = service;
        this.cancelled = false;
        this.lastNotifyTime = 0;
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Posts at most once every 2000 ms. With 512 of 2048 bytes the text shows 25%. With an unknown
     * length of -1, the test totalLength >= finished fails, so no progress is shown.
     */
    private void notifyProgress(long finished, long totalLength) {
        long now = System.currentTimeMillis();
        if (now - this.lastNotifyTime > 2000 && totalLength >= finished) {
            Intent intent = new Intent(service, service.getClass());
            intent.setAction("ACTION_DOWNLOAD_CANCEL");
            intent.putExtra("url", url);
            // FLAG_UPDATE_CURRENT keeps a single PendingIntent that each progress post refreshes;
            // tapping it cancels this URL.
            PendingIntent pendingIntent = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            String text = "正在下载 " + (100 * finished / totalLength) + "%";
            Notification notification = new Notification();
            notification.icon = service.icon;
            notification.setLatestEventInfo(service, "点击取消下载" + this.fileName, text, pendingIntent);
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            service.notificationManager.notify(this.url.hashCode(), notification);
            this.lastNotifyTime = now;
        }
    }

    /**
     * Only sets the flag, so a read already in progress finishes before run notices it.
     */
    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void run() {
        if (!cancelled) {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);
            try {
                HttpResponse response = client.execute(get);
                int responseCode = response.getStatusLine().getStatusCode();
                // Checked after the blocking request returns, so a cancel during connect skips the
                // body entirely.
                if (cancelled) {return;}
                if (responseCode == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    long totalLength = entity.getContentLength();
                    this.notifyProgress(0, totalLength);
                    BufferedInputStream inputStream = new BufferedInputStream(entity.getContent());
                    String parentPath;
                    // With external storage mounted the file goes under Android/data/<package>;
                    // otherwise it goes to the app cache directory.
                    if (StorageUtil.isExternalStorageMounted()) {
                        parentPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + service.getPackageName();
                    } else {
                        parentPath = service.getApplication().getCacheDir().getAbsolutePath();
                    }
                    File parentFile = new File(parentPath);
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    // Keeps only the part after the last separator, so a/b/app.apk is saved as
                    // app.apk; a name with no separator gives -1 + 1 = 0 and is used whole.
                    String newFileName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
                    String filePath = parentPath + File.separator + newFileName;
                    BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(filePath));

                    int count = 0;
                    int bufferSize = 4096;
                    byte[] buffer = new byte[bufferSize];
                    int readSize;
                    while ((readSize = inputStream.read(buffer)) != -1) {
                        if (readSize > 0) {
                            count += readSize;
                            outputStream.write(buffer, 0, readSize);
                            if (cancelled) {break;}
                            this.notifyProgress(count, totalLength);
                        }
                    }
                    outputStream.flush();
                    inputStream.close();
                    outputStream.close();
                    // The streams are closed before this check, so a cancelled download leaves its
                    // partial file but never starts the installer.
                    if (cancelled) {return;}
                    Intent intent = new Intent();
                    // NEW_TASK is required because the activity is started from a service rather
                    // than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    try {
                        // Sets mode 755 through a shell command; a failure here is only logged,
                        // and the installer still starts.
                        String cmd = "chmod 755 " + filePath;
                        Runtime.getRuntime().exec(cmd);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
                    service.startActivity(intent);
                    service.notificationManager.cancel(this.url.hashCode());
                    service.tasks.remove(this.url);
                    service.stopSelf();
                } else {
                    // Non-200 status: the retry intent repeats the start action with the same URL
                    // and file name.
                    Intent intent = new Intent(service, service.getClass());
                    intent.setAction("ACTION_DOWNLOAD_START");
                    intent.putExtra("url", url);
                    intent.putExtra("fileName", fileName);
                    PendingIntent pendingIntent = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    String text = "下载失败";
                    Notification notification = new Notification();
                    notification.icon = service.icon;
                    notification.setLatestEventInfo(service, "点击重试" + this.fileName, text, pendingIntent);
                    service.notificationManager.notify(url.hashCode(), notification);
                    service.tasks.remove(url);
                    service.stopSelf();
                }
            } catch (Exception e) {
                // Any exception, including an I/O error mid-transfer, gets the same retry
                // notification as a bad status.
                Intent intent = new Intent(service, service.getClass());
                intent.setAction("ACTION_DOWNLOAD_START");
                intent.putExtra("url", url);
                intent.putExtra("fileName", fileName);
                PendingIntent pendingIntent = PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                String text = "下载失败";
                Notification notification = new Notification();
                notification.icon = service.icon;
                notification.setLatestEventInfo(service, "点击重试" + this.fileName, text, pendingIntent);
                service.notificationManager.notify(this.url.hashCode(), notification);
                service.tasks.remove(this.url);
                service.stopSelf();
            } finally {
                // Runs on every exit path, including the early returns on cancel.
                client.getConnectionManager().shutdown();
            }
        }
    }
}
