/*
 * Reads the last saved location back from private shared preferences, where it is stored as a
 * Base64 string of a serialized LocationInfo. The preference file name and key must match those
 * written by LocationManager.saveLocation.
 */
package com.fennelin.ls.common.module.common.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public final class LocationCache {
	public static LocationInfo readLocation(Context context) {
		LocationInfo loc = null;
		final SharedPreferences pref = context.getSharedPreferences("LocationPrefrence", Context.MODE_PRIVATE);
		// The null default means nothing has been saved yet; in that case decoding is skipped and
		// the method returns null.
		final String encoded = pref.getString("editor_fennelin_location", null);
		if (encoded != null) {
			final byte[] data = Base64.decodeBase64(encoded.getBytes());
			ByteArrayInputStream byteArrayInput = null;
			ObjectInputStream in = null;
			try {
				byteArrayInput = new ByteArrayInputStream(data);
				in = new ObjectInputStream(byteArrayInput);
				// On a read or class error the exception is logged and loc stays null, so callers
				// get null rather than an exception.
				loc = (LocationInfo) in.readObject();
			} catch (IOException e) {
				Log.e("LocationPreference", Log.getStackTraceString(e));
			} catch (ClassNotFoundException e) {
				Log.e("LocationPreference", Log.getStackTraceString(e));
			} finally {
				if (byteArrayInput != null) {
					try {
						byteArrayInput.close();
					} catch (IOException e) {
						Log.e("LocationPreference", Log.getStackTraceString(e));
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						Log.e("LocationPreference", Log.getStackTraceString(e));
					}
				}
			}
		}
		return loc;
	}
}
