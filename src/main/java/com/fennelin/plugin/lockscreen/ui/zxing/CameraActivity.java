/*
 * The camera opens only when the activity is resumed and the preview surface exists, whichever of
 * the two comes last. It is closed on every pause. Preview frames are decoded only while scanning
 * is true. A decoded code sets scanning false and shows the result bar, and the rescan button
 * hides the bar and sets scanning true again.
 */
package com.fennelin.plugin.lockscreen.ui.zxing;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.ui.zxing.camera.ScanFrame;
import com.fennelin.plugin.lockscreen.widget.PluginTitleBar;
import com.fennelin.plugin.lockscreen.widget.ScanView;
import com.google.zxing.Result;

/**
 * QR scan screen of the settings panel: the camera preview with ScanView over it. Each preview
 * frame is decoded inside the scan square; a code stops the scan and shows its text in the result
 * bar, whose button scans again.
 */
public class CameraActivity extends PluginBaseActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback, View.OnClickListener {
    ScanFrame scanFrame;
    private ScanView scanView;
    private SurfaceHolder holder;
    private View resultBar;
    private TextView resultText;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume needs it, because the camera
     * cannot preview without a surface.
     */
    private boolean hasSurface;
    /**
     * Gates onPreviewFrame. It stays false while a result is shown, so later frames are not
     * decoded.
     */
    boolean scanning;

    @Override
    public int getLayoutId() {
        return R.layout.plugin_qrcode;
    }

    @Override
    public void initViews() {
        ((PluginTitleBar) findViewById(R.id.camera_titlebar)).setTitle("扫一扫");
        // ScanView is given the same ScanFrame, so the square it draws comes from the same
        // geometry the decoder uses.
        scanFrame = new ScanFrame(this);
        scanView = (ScanView) findViewById(R.id.camera_scanview);
        scanView.setScanner(scanFrame);
        resultBar = findViewById(R.id.camera_resultbar);
        resultText = (TextView) findViewById(R.id.camera_scanresult);
        findViewById(R.id.qrcode_scan).setOnClickListener(this);
        holder = ((SurfaceView) findViewById(R.id.camera_preview)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface survived the pause, surfaceCreated will not run again, so the camera is
        // reopened here.
        if (hasSurface) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause and reopened by onResume or surfaceCreated.
        scanFrame.close();
        super.onPause();
    }

    private void startCamera() {
        try {
            scanFrame.open(holder, this);
            // After a reopen, scanning resumes only if no result is on screen, so a shown result
            // survives a pause.
            scanning = resultBar.getVisibility() != View.VISIBLE;
        } catch (Exception e) {
            showToastShort("无法打开相机");
            handleBack();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            startCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the flag is cleared here. The camera itself is closed in onPause.
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning) {
            return;
        }
        Result result = scanFrame.decode(data, camera);
        // A null result keeps scanning on, so the next frame is tried.
        if (result != null) {
            scanning = false;
            resultText.setText(result.getText());
            resultBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The camera stays open throughout. The button only clears the shown result and turns
        // decoding back on.
        if (v.getId() == R.id.qrcode_scan) {
            resultBar.setVisibility(View.GONE);
            scanView.clearResult();
            scanning = true;
        }
    }

    @Override
    public void handleBack() {
        finish();
        // The down animation runs as the screen closes. The same path is used when the camera
        // fails to open.
        overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_down);
    }
}
