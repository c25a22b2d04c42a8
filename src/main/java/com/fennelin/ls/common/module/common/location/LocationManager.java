/*
 * Process-wide entry point for locating. A lazily created singleton owns one LocationClientHolder,
 * and each request first stops and clears the holder's client so the holder rebuilds it.
 * saveLocation turns a located result into a LocationInfo, serializes it and stores it
 * Base64-encoded under the preference key that LocationCache reads back.
 */
package com.fennelin.ls.common.module.common.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.ConfigStore;
import com.fennelin.util.log.LogUtil;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public final class LocationManager {
	/**
	 * Built together with the instance, so ConfigStore.getContext must already return a context
	 * when getInstance first runs.
	 */
	private LocationClientHolder client = new LocationClientHolder(ConfigStore.getContext());
	private static LocationManager instance = null;

	private LocationManager() {
	}

	/**
	 * Synchronized so two threads cannot both see null and create two instances.
	 */
	public static synchronized LocationManager getInstance() {
		if (instance == null) {
			instance = new LocationManager();
		}
		return instance;
	}

	public static void saveLocation(BDLocation bdLoc) {
		// Skips null results, location types 162 to 167 inclusive and results without an address,
		// so none of these overwrite the stored value. For example, type 165 is dropped and 161 is
		// kept.
		if (bdLoc != null//
				&& (bdLoc.getLocType() < 162 || bdLoc.getLocType() > 167)//
				&& bdLoc.getAddrStr() != null && bdLoc.getAddrStr().length() > 0) {
			final LocationInfo loc = new LocationInfo();
			loc.time = bdLoc.getTime();
			loc.locType = bdLoc.getLocType();
			loc.latitude = bdLoc.getLatitude();
			loc.longitude = bdLoc.getLongitude();
			loc.radius = bdLoc.getRadius();
			loc.province = bdLoc.getProvince();
			loc.city = bdLoc.getCity();
			loc.district = bdLoc.getDistrict();
			loc.address = bdLoc.getAddrStr();
			loc.saveTime = System.currentTimeMillis();
			final SharedPreferences pref = ConfigStore.getContext().getSharedPreferences("LocationPrefrence", Context.MODE_PRIVATE);
			final ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			ObjectOutputStream out = null;
			try {
				out = new ObjectOutputStream(byteOutput);
				out.writeObject(loc);
				// Base64 turns the serialized bytes into a string that preferences can hold.
				final String encoded = new String(Base64.encodeBase64(byteOutput.toByteArray()));
				final SharedPreferences.Editor editor = pref.edit();
				editor.putString("editor_fennelin_location", encoded);
				editor.commit();
			} catch (IOException e) {
				Log.e("LocationPreference", Log.getStackTraceString(e));
			} finally {
				try {
					byteOutput.close();
				} catch (IOException e) {
					Log.e("LocationPreference", Log.getStackTraceString(e));
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						Log.e("LocationPreference", Log.getStackTraceString(e));
					}
				}
			}
			if (CommonConstants.debug) {
				LogUtil.debug(loc.toString());
			}
		}
	}

	public static void startScheduledUpdates() {
		LocationScheduler.getInstance().startUpdates();
	}

	public static LocationInfo loadLocation(Context context) {
		return LocationCache.readLocation(context);
	}

	/**
	 * Unregisters and stops the current client, then nulls client and listener so the next
	 * initClient builds fresh ones. Any exception is swallowed.
	 */
	private void stopClient() {
		try {
			if (client != null) {
				if (client.client != null) {
					client.client.unRegisterLocationListener(client.listener);
					client.client.stop();
				}
				client.listener = null;
				client.client = null;
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 异步定位，不会出现耗时操作
	 */
	public final void startLocating(LocationListener listener) {
		stopClient();
		client.startAsync(listener);
	}
	
	/**
	 * 重新发起定位，返回已保存的位置信息
	 */
	public final LocationInfo requestLocation(LocationListener listener) {
		// The returned value is whatever was saved before this call, since the new position
		// arrives later through the listener.
		stopClient();
		client.restartLocating(listener);
		return LocationCache.readLocation(ConfigStore.getContext());
	}
}
