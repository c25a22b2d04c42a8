/*
 * Appends log entries to files in a "log" folder under the app cache directory. It also records
 * each file name in the SharedPreferences "LogFileNames" under the key "filenames", joined with
 * "|". writeLog does nothing until init has created the shared instance. Each entry is preceded by
 * a header line giving the device model, time-zone offset and IP address, then a line with an
 * optional tag, a timestamp and the message. readLogFile, deleteLogFile and getLogFileNames work
 * with any Context and do not need init. Deleting a file leaves its name in the stored list.
 */
package com.fennelin.util.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.fennelin.util.screen.NetworkUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogFileManager {
    private static String logDirName = "log";
    /**
     * When false, writeLogEntry builds the text and then returns before recording the name or
     * writing the file.
     */
    private static boolean loggingEnabled = true;
    private static LogFileManager instance = null;

    private String deviceName;
    private Context context;

    /** Creates the instance that writeLog uses, with the application context and the device's name. */
    public static synchronized void init(Context context) {
        // Each call replaces the previous instance. The application context is stored rather than
        // the caller's own context.
        instance = new LogFileManager();
        instance.context = context.getApplicationContext();
        instance.deviceName = Build.MODEL;
    }

    /**
     * Each line read is followed by "\n", so "a\r\nb\n" reads as "a\nb\n". Returns null when the
     * file is missing or reading fails.
     */
    public static synchronized String readLogFile(Context context, String fileName) {
        String text = null;
        File logFile = getLogFile(context, fileName);
        if (logFile != null && logFile.exists()) {
            FileInputStream inStream = null;
            BufferedReader bufReader = null;
            try {
                inStream = new FileInputStream(logFile);
                // Read as UTF-8, matching the encoding writeLogEntry uses.
                bufReader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
                StringBuffer buffer = new StringBuffer();
                String line;
                while ((line = bufReader.readLine()) != null) {
                    buffer.append(line).append('\n');
                }
                text = buffer.toString();
            } catch (Exception e) {
            } finally {
                if (bufReader != null) {
                    try {
                        bufReader.close();
                    } catch (IOException e) {
                    }
                }
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return text;
    }

    public static List<String> getLogFileNames(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LogFileNames", Context.MODE_PRIVATE);
        String fileListStr = sharedPreferences.getString("filenames", "");
        ArrayList<String> fileNameList = new ArrayList<String>();
        if (!TextUtils.isEmpty(fileListStr)) {
            // "a.log|b.log" gives [a.log, b.log], and an empty stored value gives an empty list. A
            // name that itself contains '|' comes back as two names.
            String[] names = fileListStr.split("\\|");
            for (String name : names) {
                fileNameList.add(name);
            }
        }
        return fileNameList;
    }

    public static synchronized void writeLog(String tag, String fileName, String message) {
        // Before init, messages are dropped silently.
        if (instance == null) {
            return;
        }
        instance.writeLogEntry(tag, fileName, message);
    }

    public static synchronized void deleteLogFile(Context context, String fileName) {
        File file = getLogFile(context, fileName);
        if (file != null) {
            file.delete();
        }
    }

    private static synchronized File getLogFile(Context context, String fileName) {
        File fileDir = new File(context.getCacheDir(), logDirName);
        // Creates the folder when it is missing; a failure is ignored and the File is returned
        // anyway, so the result is never null.
        fileDir.mkdirs();
        return new File(fileDir, fileName);
    }


    /**
     * The header is written before every entry, not once per file. With tag "LogUtil" and message
     * "hi", the second line reads "LogUtil : <yyyy-MM-dd HH:mm:ss.SSS> : hi".
     */
    private void writeLogEntry(String tag, String fileName, String message) {
        StringBuilder builder = new StringBuilder();
        {
            StringBuffer buffer = new StringBuffer();
            buffer.append("\r\n");
            buffer.append("========== ");
            buffer.append("Create : 设备[" + deviceName + "]");
            buffer.append("  时区[" + new SimpleDateFormat("Z", Locale.getDefault()).format(new Date()) + "]");
            buffer.append("  IP[" + NetworkUtil.getIpAddress() + "]");
            buffer.append(" ==========");
            buffer.append("\n");
            builder.append(buffer.toString());
        }
        {
            StringBuffer buffer = new StringBuffer();
            // A null tag, a blank tag, or the word "null" in any letter case is left out together
            // with its separator.
            if (tag != null && tag.trim().length() != 0 && !"null".equalsIgnoreCase(tag)) {
                buffer.append(tag).append(" : ");
            }
            buffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date())).append(" : ");
            buffer.append(message).append("\n");
            builder.append(buffer.toString());
        }

        message = builder.toString();


        if (context == null) {
            throw new NullPointerException("contex can not be null");
        }

        if(!loggingEnabled){
            return;
        }

        // 记录文件名
        {
            List<String> fileNameList = getLogFileNames(context);
            // Each name is recorded once; an empty or null name is never added to the list.
            if (!fileNameList.contains(fileName) && !TextUtils.isEmpty(fileName)) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("LogFileNames", Context.MODE_PRIVATE);
                String fileListStr = sharedPreferences.getString("filenames", "");

                SharedPreferences.Editor editor = sharedPreferences.edit();

                // The first name is stored alone and later names are appended after "|". commit
                // writes synchronously before the file is opened.
                editor.putString("filenames", TextUtils.isEmpty(fileListStr) ? fileName : fileListStr + "|" + fileName);
                editor.commit();
            }
        }

        {
            File file = getLogFile(context, fileName);
            if (file == null) {
                return;
            }
            FileOutputStream outStream = null;
            try {
                // Append mode accumulates entries. The stream is set to null after closing so the
                // finally block does not close it twice. Write failures are swallowed, and that
                // entry is lost.
                outStream = new FileOutputStream(file, true);
                byte[] bytes = message.getBytes("UTF-8");
                outStream.write(bytes, 0, bytes.length);
                outStream.flush();
                outStream.close();
                outStream = null;
            } catch (Exception e) {
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
