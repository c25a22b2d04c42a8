/*
 * Owns the back camera and the QR decoder. centredSquare gives one rule for the scan square, used
 * on display metrics for drawing and on each frame's preview size for decoding. open must come
 * before any frames arrive, and close may be called at any time, any number of times.
 */
package com.fennelin.plugin.lockscreen.ui.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * The camera of the scan screen and its scan square: a centred square of 5/8 of the shorter side,
 * on the screen (drawn by ScanView) and in each preview frame (decoded with ZXing).
 */
public final class ScanFrame {
    Camera camera;
    private final Context context;
    private final QRCodeReader reader = new QRCodeReader();
    private Rect scanRect;

    public ScanFrame(Context context) {
        this.context = context;
    }

    /**
     * Integer maths rounds down. Example: 1080x1920 gives side 675, left 202 and top 622, so the
     * rect is 202,622 to 877,1297.
     */
    static Rect centredSquare(int width, int height) {
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The scan square in screen pixels. */
    public Rect getScanRect() {
        // Computed once from the display metrics and cached, so a later change in screen size does
        // not update it.
        if (scanRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            scanRect = centredSquare(dm.widthPixels, dm.heightPixels);
        }
        return scanRect;
    }

    /** Opens the back camera and starts its preview on the holder; frames go to the callback. */
    public void open(SurfaceHolder holder, Camera.PreviewCallback callback) throws IOException {
        // Camera.open throws a RuntimeException when the camera is busy. The caller catches any
        // exception from here.
        camera = Camera.open();
        // The rotation affects only the displayed preview. Frame data stays in sensor orientation,
        // so decode builds its own square from the preview size.
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(callback);
        camera.startPreview();
    }

    /** Decodes a QR code inside the scan square of a camera's preview frame (NV21); null when none. */
    public Result decode(byte[] data, Camera camera) {
        // Example: a 1280x720 preview gives side 450 and a rect from 415,135 to 865,585 within the
        // frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect rect = centredSquare(size.width, size.height);
        // Reads the luminance plane, the first width*height bytes of NV21, cropped to the rect.
        // false means no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                rect.left, rect.top, rect.width(), rect.height(), false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset runs on every path, so the next frame starts with clean reader state.
            reader.reset();
        }
    }

    public void close() {
        if (camera != null) {
            // The callback is cleared before stopPreview so no frame reaches the activity after
            // close. Setting camera to null makes close safe to repeat.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
