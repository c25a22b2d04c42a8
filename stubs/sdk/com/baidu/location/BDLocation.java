package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by any registry): one fix, as LocationClient
 * builds it from Android's own location and Geocoder. A failed fix has locType TYPE_FAILED and
 * coordinates of Double.MIN_VALUE, which the app treats as invalid.
 */
public class BDLocation {
	public static final int TYPE_GPS = 61;
	public static final int TYPE_FAILED = 62;
	public static final int TYPE_NETWORK = 161;

	/**
	 * These fields are set only from within this package; unlike Baidu's BDLocation, there are no
	 * public setters.
	 */
	int locType = TYPE_FAILED;
	double latitude = Double.MIN_VALUE;
	double longitude = Double.MIN_VALUE;
	float radius;
	String time;
	String province;
	String city;
	String district;
	String addrStr;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getTime() {
		return time;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}

	@Override
	public String toString() {
		return "BDLocation[" + locType + " " + latitude + "," + longitude + " " + addrStr + "]";
	}
}
