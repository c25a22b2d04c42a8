package com.fennelin.sdk.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fennelin.esid.core.EsidProvider;
import com.fennelin.report.net.AppUtils;

/**
 * 监听百度定位信息，LBS向平台传入定位信息
 */
public final class LocationListener implements BDLocationListener {

    private LocationCallback callback;
    private Context          context;

    public LocationListener(Context context){
        this.context = context;
        this.callback = null;
    }

    /*
     * @see
     * com.baidu.location.BDLocationListener#onReceiveLocation(com.baidu.location
     * .BDLocation)
     */
    @Override
    public final void onReceiveLocation(BDLocation location) {
        // Only fixes that carry a non-empty address are logged and stored; fixes without one skip
        // storage and the esid check entirely.
        if(location.getAddrStr() != null && location.getAddrStr().length() > 0){
            AppUtils.logDebug("portal_sdk", location.getAddrStr());
            if(this.context != null){
                // The address and the longitude/latitude pair are saved together, and only when a
                // context was supplied.
                AppUtils.saveAddress(this.context, location.getAddrStr());
                AppUtils.saveLocation(this.context, location.getLongitude(), location.getLatitude());
            }
            // An esid is fetched only after a usable address exists and none is stored yet.
            if(!AppUtils.hasEsid(this.context)){
                EsidProvider.fetchEsid(this.context);
            }
        }
        if(this.callback != null){
            // 读取定位结果，但未传给回调
            location.getLongitude();
            location.getLatitude();
            location.getLocType();
        }
    }

    /*
     * @see com.baidu.location.BDLocationListener#onReceivePoi(com.baidu.location
     * .BDLocation)
     */
    @Override
    public final void onReceivePoi(BDLocation location) {
    }
}
