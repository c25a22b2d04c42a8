/*
 * Opens the scan screen from the settings panel and feeds its preview callback synthetic NV21
 * frames. A blank frame must leave it scanning, and a frame with a QR code drawn in must show the
 * decoded text in the result bar. The preview surface callbacks are fired by hand on the fake
 * holder so the activity sees its surface created. Tapping the scan button afterwards resumes
 * scanning.
 */
package com.fennelin.plugin.lockscreen.ui.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.setting.activity.SettingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan tab opens the camera screen, which reads a QR code from a preview frame. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	/** An NV21 frame of the camera's preview size, white, with the code drawn in its middle. */
	static byte[] frame(Camera camera, String code) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 is a full-size luma plane followed by a half-size interleaved chroma plane; a
		// 640x480 preview needs 640*480*3/2 = 460800 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 0xFF everywhere makes the luma plane white, and the code below draws only into that
		// plane.
		Arrays.fill(nv21, (byte) 0xFF);
		if (code != null) {
			// The code takes half the shorter side, centred: for 640x480, side 240, left
			// (640-240)/2 = 200, top (480-240)/2 = 120.
			int side = Math.min(size.width, size.height) / 2;
			BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
			int left = (size.width - side) / 2, top = (size.height - side) / 2;
			for (int y = 0; y < side; y++) {
				for (int x = 0; x < side; x++) {
					// Indexes the luma plane row by row with stride size.width; dark modules
					// become 0 and light ones stay 0xFF.
					nv21[(top + y) * size.width + left + x] = qr.get(x, y) ? 0 : (byte) 0xFF;
				}
			}
		}
		return nv21;
	}

	@Test
	public void aFrameWithACodeShowsItsTextAndOneWithoutKeepsScanning() throws Exception {
		SettingActivity panel = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
		// 900 ms of fake time lets the panel's delayed setup run before the scan tab is clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		panel.findViewById(R.id.toolset_rb_scan).performClick();
		Intent scan = shadowOf(panel).getNextStartedActivityForResult().intent;
		assertEquals(CameraActivity.class.getName(), scan.getComponent().getClassName());

		CameraActivity act = Robolectric.buildActivity(CameraActivity.class, scan).setup().visible().get();
		SurfaceView preview = (SurfaceView) act.findViewById(R.id.camera_preview);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		assertTrue(act.scanning);
		// Camera.open gives the shadow camera whose parameters supply the preview size that frame
		// uses.
		Camera camera = Camera.open();
		View resultBar = act.findViewById(R.id.camera_resultbar);
		// A frame with no code leaves scanning on and the result bar hidden.
		act.onPreviewFrame(frame(camera, null), camera);
		assertTrue(act.scanning);
		assertEquals(View.GONE, resultBar.getVisibility());

		act.onPreviewFrame(frame(camera, "http://127.0.0.1/scan?id=42"), camera);
		assertEquals(View.VISIBLE, resultBar.getVisibility());
		assertEquals("http://127.0.0.1/scan?id=42", ((TextView) act.findViewById(R.id.camera_scanresult)).getText().toString());
		// After a result, tapping qrcode_scan switches scanning back on.
		act.findViewById(R.id.qrcode_scan).performClick();
		assertTrue(act.scanning);
	}
}
