/*
 * Checks what the application leaves in place once Robolectric has created it. The ConfigStore
 * must hold the host and upload host, a non-empty device id, the version name and code, a positive
 * screen size and the two intent actions. The image manager's queue must include the bundled
 * default images.
 */
package com.fennelin.ps.lockscreen;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgListEntry;
import com.fennelin.report.net.IdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

	@Test
	public void applicationFillsConfigStoreAndReadsBundledImages() {
		assertNotNull(SApplication.getInstance());
		assertEquals("http://127.0.0.1:18080/", ConfigStore.getString("HOST"));
		assertEquals("http://127.0.0.1:18080/", ConfigStore.getString("UPLOAD_IMG_HOST"));
		String udid = ConfigStore.getString("UDID");
		assertFalse(udid.isEmpty());
		// The stored id must equal what IdUtils.getUdid computes for the package prefix in this
		// run.
		assertEquals(IdUtils.getUdid("com.fennelin"), udid);
		assertEquals("1.0.0", ConfigStore.getString("VERSION_NAME"));
		assertEquals(1, ConfigStore.getInt("VERSION_CODE", 0));
		assertTrue(ConfigStore.getInt("SCREEN_WIDTH", 0) > 0);
		assertTrue(ConfigStore.getInt("SCREEN_HEIGHT", 0) > 0);
		assertEquals("com.fennelin.ls.intent.action.LockScreenAct", ConfigStore.getLockScreenAction());
		assertEquals("com.fennelin.ls.intent.action.GuideActivity", ConfigStore.getGuideActivityAction());

		List<String> keys = new ArrayList<String>();
		// Keys are collected into a list so a failed check can print all of them.
		for (ImgListEntry entry : ImageManager.getInstance().getImageQueue().entries) {
			keys.add(entry.key);
		}
		assertTrue(keys.toString(), keys.contains("default_img_1"));
		assertTrue(keys.contains("default_img_3"));
	}
}
