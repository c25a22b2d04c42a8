/*
 * Wraps a LocationClient together with the holder's own listener field and a soft reference to the
 * caller's listener. startAsync and restartLocating both record the caller's listener, recreate
 * the client if it was cleared and register the holder's listener. They then stop, reconfigure and
 * start the client, startAsync on a new thread and restartLocating on the calling thread.
 */
package com.fennelin.ls.common.module.common.location;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.lang.ref.SoftReference;

/**
 * 封装百度地图的LocationClient
 */
public final class LocationClientHolder {
	Context context;
	Handler handler;
	public LocationClient client;
	public SingleFixListener listener;
	/**
	 * This is a soft reference, so a listener held nowhere else may be cleared, and getListener
	 * then returns null.
	 */
	private SoftReference<LocationListener> listenerRef;

	public LocationClientHolder(Context context) {
		this.context = context;
		initClient();
	}
	
	/**
	 * Recreates both when either was nulled, as LocationManager.stopClient does before each start.
	 */
	private void initClient() {
		if (client == null || listener == null) {
			client = new LocationClient(context.getApplicationContext());
			listener = new SingleFixListener(this);
		}
	}
	
	public final void applyOptions() {
		final LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);
		option.setCoorType("bd09ll");
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);
		option.setAddrType("all");// 返回地址信息
		// Scan span of 3000 ms between requests.
		option.setScanSpan(3000);//扫面时间
		option.setPriority(2);
		option.setPoiNumber(10); //最多返回POI个数
		option.disableCache(true);//是否禁止定位缓存
		client.setLocOption(option);
	}
	
	public final void startAsync(LocationListener listener) {
		if (listener != null) {
			listenerRef = new SoftReference<LocationListener>(listener);
			initClient();
			client.registerLocationListener(this.listener);
			new Thread(new LocationStarter(this)).start();
		}
	}
	
	public final LocationListener getListener() {
		if (listenerRef != null && listenerRef.get() != null) {
			return listenerRef.get();
		}
		return null;
	}
	
	public final void restartLocating(LocationListener listener) {
		if (listener != null) {
			listenerRef = new SoftReference<LocationListener>(listener);
			initClient();
			client.registerLocationListener(this.listener);
			getListener().onStart();
			client.stop();
			applyOptions();
			client.start();
			if (client != null && client.isStarted()) {
				client.requestLocation();
			}
		}
	}
}
