package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by any registry): receives the fixes of a
 * LocationClient.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
