/*
 * Caches blurred lock images. blur checks the blur directory first and blurs the source only on a
 * miss. blurImage decodes the source, blurs it with BlurHelper and writes a JPEG under the name
 * that blurFile derives, so blur and blurImage always agree on the file. prepare warms that cache
 * on a background thread.
 */
package com.fennelin.ls.common.module.common.image.blur;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.LockScreenDirs;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Blurs lock images and keeps each blurred copy as a file in LockScreenDirs.blurDir, so an image is
 * blurred once. Bundled images are read from their drawable, downloaded ones from their file.
 */
public final class BlurManager {

    /** The blurred image, from the blur directory when it is there; null if the source can't be read. */
    public Bitmap blur(OneImg img) {
        File file = blurFile(img);
        // A cached file that exists but fails to decode gives null, so the image is blurred again
        // and its file is rewritten.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                return bitmap;
            }
        }
        return blurImage(img);
    }

    /** Blurs the images on a thread of its own, ahead of their display, from a copy of the list, which may change meanwhile. */
    public void prepare(List<OneImg> imgs) {
        new Thread(new ImageBlurTask(this, new ArrayList<OneImg>(imgs))).start();
    }

    /**
     * Always decodes the source and overwrites the cached file. The blurred bitmap is returned
     * even if writing the file fails.
     */
    Bitmap blurImage(OneImg img) {
        Bitmap src;
        if (img.isApkImg()) {
            src = BitmapFactory.decodeResource(ConfigStore.getContext().getResources(), img.resId);
        } else {
            src = BitmapFactory.decodeFile(img.getSubField().file);
        }
        if (src == null) {
            return null;
        }
        Bitmap blurred = BlurHelper.blur(src);
        File file = blurFile(img);
        // Creates the blur directory on first use. Its result is not checked, because mkdirs also
        // returns false when the directory already exists.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90, matching the .jpg name that blurFile gives.
            blurred.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blurred;
    }

    private File blurFile(OneImg img) {
        // Bundled images are keyed by resource id and downloaded ones by file name. For example,
        // resId 42 gives res_42.jpg, and a downloaded /x/a.png gives a.png.jpg.
        String name = img.isApkImg() ? "res_" + img.resId : new File(img.getSubField().file).getName();
        return new File(LockScreenDirs.blurDir, name + ".jpg");
    }
}
