/*
 * Reads the active network from ConnectivityManager for the two checks and walks the network
 * interfaces for an address; nothing is cached, so each call reflects the current state.
 */
package com.fennelin.util.screen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Connectivity checks and the device's IP address.
 */
public final class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Connected, not just present.
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Only TYPE_WIFI counts; a mobile or ethernet connection gives false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** The first non-loopback IPv4 address, or "" when there is none. */
	public static String getIpAddress() {
		try {
			// Interfaces and addresses are taken in the order the system lists them, and the first
			// match wins.
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// no interfaces readable
		}
		// Also reached when enumeration throws, for example when the interface list is null.
		return "";
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager gives null, which both checks treat as offline.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
