package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK (not served by any registry). requestLocation() takes the
 * last known fix of Android's own LocationManager (network, then GPS when the option opens it),
 * names it with Geocoder, and hands a BDLocation to every registered listener. An unknown
 * coordinate type or no provider fix gives a failed fix; a fix Geocoder can't name has no address. Coordinates are passed on
 * as Android gives them: no datum conversion.
 */
public class LocationClient {
	private static final List<String> COOR_TYPES = Arrays.asList("gcj02", "bd09", "bd09ll");
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		BDLocation result = locate();
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(result);
		}
		return 0;
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		if (!COOR_TYPES.contains(option.coorType)) {
			return result;
		}
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		try {
			fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (fix == null && option.openGps) {
				fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
		} catch (SecurityException e) {
			return result;
		}
		if (fix == null) {
			return result;
		}
		result.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
		result.radius = fix.getAccuracy();
		try {
			List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				result.province = a.getAdminArea();
				result.city = a.getLocality();
				result.district = a.getSubLocality();
				result.addrStr = a.getAddressLine(0);
			}
		} catch (Exception e) {
			// no address: the fix stays without one
		}
		result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TYPE_GPS : BDLocation.TYPE_NETWORK;
		result.latitude = fix.getLatitude();
		result.longitude = fix.getLongitude();
		return result;
	}
}
