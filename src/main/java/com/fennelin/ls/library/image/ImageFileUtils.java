/*
 * Static file helpers for the image screens. They write drawables and bitmaps to files and create
 * empty target .jpg files, either in the app's external cache or in a folder on shared external
 * storage. They also copy one file over another and empty cache subfolders. The creation helpers
 * return a fresh empty file or null, and copyFile treats null or missing files as failure, so
 * callers chain create-then-copy or create-then-save and check the result. Caught errors are
 * printed and reported only through a null or false result, or not at all.
 */
package com.fennelin.ls.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.fennelin.ls.common.ConfigStore;
import com.fennelin.util.storage.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {
    private final static String TAG = ImageFileUtils.class.getName();

    /**
     * 把桌面图片保存到sdcard
     */
    public static File saveDrawableToFile(Context context, int currentImgResId, File file) {
        // Only BitmapDrawable resources can be written. Other drawable types and a null bitmap
        // fall through to null, as does any exception, including one from a null file.
        try {
            Drawable drawable = context.getResources().getDrawable(currentImgResId);
            if (drawable instanceof BitmapDrawable) {
                Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
                if (bm != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The JPEG is encoded at quality 100 fully into memory first, so the file is
                    // opened only after encoding has succeeded.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] streamByteArray = baos.toByteArray();
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(streamByteArray);
                    } finally {
                        fos.close();
                    }

                    // Returns the same File that was passed in, now holding the image.
                    return file;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 保存分享的图片
     */
    public static File saveShareImage(Context context, String picUrl) {
        // 创建缓存文件
        File cacheFile = createCacheFile(context, "shareImg", "img");
        // 复制图片到分享文件
        if (cacheFile != null) {
            // picUrl is used as a local file path. The cache file is returned whatever the copy's
            // outcome.
            copyFile(cacheFile, new File(picUrl));
        }
        return cacheFile;
    }

    /**
     * 创建缓存文件, 分享的图片存在应用的缓存目录下
     * getExternalCacheDir 删除应用的时候会被删除
     */
    public static File createCacheFile(Context context, String fileName, String directory) {
        File imgFile = null;
        try {
            // 图片目录
            File file = new File(context.getExternalCacheDir(), directory);
            // The mkdirs result is ignored; it is false when the folder already exists, which is
            // fine here.
            file.mkdirs();
            StringBuffer strBuffer = new StringBuffer(file.getCanonicalPath());
            strBuffer.append(File.separatorChar).append(fileName + ".jpg");
            // For saveShareImage this yields <external cache>/img/shareImg.jpg, a file that
            // clearCacheImages later removes.
            imgFile = new File(strBuffer.toString());
            // A readable existing file is deleted and then recreated, so every call hands back an
            // empty file and earlier content is lost.
            if (imgFile.exists() && imgFile.canRead()) {
                imgFile.delete();
            }
            imgFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure null is returned, which copyFile treats as a failed copy.
            imgFile = null;
        }
        return imgFile;
    }

    /**
     * 创建收藏文件
     * getExternalStorageDirectory : 删除应用的时候不会被删除
     */
    public static File createFavoriteFile(String fileName) {
        File imgFile = null;
        try {
            // The result is <external storage>/fennelin_lock_screen/favoriteImg/<fileName>.jpg.
            // ".jpg" is always appended, so "a.jpg" becomes "a.jpg.jpg".
            String appDir = "fennelin_lock_screen" + File.separator + "favoriteImg";
            File file = new File(Environment.getExternalStorageDirectory(), appDir);
            file.mkdirs();
            StringBuffer strBuffer = new StringBuffer(file.getCanonicalPath());
            strBuffer.append(File.separatorChar).append(fileName + ".jpg");
            imgFile = new File(strBuffer.toString());
            // For example, saveImage with id 42 reuses .../favoriteImg/42.jpg, so an earlier
            // favourite with that id is replaced by an empty file before the new content is
            // written.
            if (imgFile.exists() && imgFile.canRead()) {
                imgFile.delete();
            }
            imgFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            // A null result reaches saveImage and saveToGallery, where both the copy path and the
            // drawable path turn it into a failed save.
            imgFile = null;
        }
        return imgFile;
    }

    //删除缓存的/photo和/img目录下的文件,以便释放空间
    public static void clearCacheImages() {
        // Nothing is deleted when external storage is not mounted.
        if (StorageUtil.isExternalStorageMounted()) {
            deleteFilesIn("img");
            deleteFilesIn("photo");
        }
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. Failures are only printed, and the
     * caller gets no signal.
     */
    public static void saveBitmapAsPng(Bitmap bm, File file) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] streamByteArray = baos.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(streamByteArray);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both files must already exist, otherwise this returns false, as it does for a null desFile
     * (no favourite file could be made). desFile is overwritten from its start. The result is true
     * only if copyStream returns without an IOException, and errors while closing are ignored.
     */
    public static boolean copyFile(File desFile, File srcFile) {
        if (desFile != null && (desFile.exists()) && (srcFile.exists())) {
            FileOutputStream outputStream = null;
            FileInputStream inputStream = null;
            try {
                // The output is opened, which truncates desFile, before the source is opened.
                outputStream = new FileOutputStream(desFile);
                inputStream = new FileInputStream(srcFile);
                IoUtils.copyStream(inputStream, outputStream);

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e1) {
                }
            }
        }
        return false;
    }

    /**
     * 删除缓存目录下该文件夹里的所有文件
     */
    private static void deleteFilesIn(String dirName) {
        File dir = new File(ConfigStore.getContext().getExternalCacheDir(), dirName);
        // Only plain files are removed: File.delete fails on non-empty subfolders, and delete
        // results are ignored. The shared context from ConfigStore is used instead of one passed
        // in by a caller.
        if (dir.exists() && dir.listFiles() != null) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
    }
}
