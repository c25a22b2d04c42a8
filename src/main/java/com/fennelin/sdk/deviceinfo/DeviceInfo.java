package com.fennelin.sdk.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.fennelin.report.net.AppUtils;
import com.fennelin.report.net.IdUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * 设备信息产生类
 */
public class DeviceInfo {
    /**
     * Log tag prefix; each method appends its own suffix.
     */
    private static final String TAG       = DeviceInfo.class.getName();
    /**
     * Process-wide city value shared by every instance; see getCachedCity.
     */
    private static String       cachedCity = null;
    private Context             context;
    @SuppressWarnings("unused")
    private String              imei      = null;
    @SuppressWarnings("unused")
    private String              imsi      = null;
    private String              networkOperator;
    @SuppressWarnings("unused")
    private String              macAddress;
    private String              osVersion;
    private String              deviceModel;
    private String              resolution;
    private String              softVersion;
    private String              packageName;

    public DeviceInfo(Context context){
        this.imsi = null;
        this.macAddress = null;
        this.osVersion = null;
        this.deviceModel = null;
        this.softVersion = null;
        this.packageName = null;
        this.resolution = "-1*-1";
        this.context = context;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // buildPhoneInfo sends this under the softVersion key, while the udid key takes
        // IdUtils.getUdid.
        this.softVersion = AppUtils.getSoftVersion(context);
        this.packageName = context.getPackageName();
        // Stored as height*width, e.g. "800*480" for an 800-tall, 480-wide display.
        this.resolution = windowManager.getDefaultDisplay().getHeight() + "*"
                + windowManager.getDefaultDisplay().getWidth();
        this.networkOperator = telephonyManager.getNetworkOperatorName();
        this.imei = telephonyManager.getDeviceId();
        this.imsi = getImsi(context);
        this.macAddress = getMacAddress(context);
        this.deviceModel = Build.MODEL;
        // A model reported as "android" (any case) is replaced by the brand name.
        if(this.deviceModel.equalsIgnoreCase("android")){
            this.deviceModel = Build.BRAND;
        }
        this.osVersion = Build.VERSION.RELEASE;
    }

    /**
     * The city is looked up again only while the cached value is null or empty; once non-empty it
     * stays for the life of the process.
     */
    public static String getCachedCity(Context context) {
        if((cachedCity == null || cachedCity.equals(""))){
             cachedCity = AppUtils.getCity(context);
        }
        return cachedCity;
    }

    private static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId() == null ? "" : tm.getDeviceId();
    }

    /**
     * The MAC is cached in common_prefs under mac_address. If Wi-Fi is off, it is switched on just
     * long enough to read the connection info and then switched off again.
     */
    private static String getMacAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "common_prefs", Context.MODE_PRIVATE);
        String value = sp.getString("mac_address", null);
        if(value == null){
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = null;
                if (wifiManager.isWifiEnabled()) {
                    wifiInfo = wifiManager.getConnectionInfo();
                } else {
                    wifiManager.setWifiEnabled(true);// 需要权限android.permission.CHANGE_WIFI_STATE
                    wifiInfo = wifiManager.getConnectionInfo();
                    wifiManager.setWifiEnabled(false);// 需要权限android.permission.CHANGE_WIFI_STATE
                }
                if (wifiInfo != null){
                    value = wifiInfo.getMacAddress();
                }
            } catch (Exception e) {
                AppUtils.logError(TAG+"-getMacAddress", "", e);
            }
            // A null value here removes the key instead of storing it, so an unread MAC is looked
            // up again on the next call.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("mac_address", value);
            editor.commit();
        }
        return value;
    }

    /**
     * Only a non-null subscriber id is cached; when none is available, "" is returned and the
     * lookup repeats next time.
     */
    private static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SharedPreferences sp = context.getSharedPreferences(
                "common_prefs", Context.MODE_PRIVATE);
        String value = sp.getString("imsi", null);
        if (value == null) {
            value = tm.getSubscriberId();
            if (value != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("imsi", value);
                editor.commit();
            }
        }

        return value == null ? "" : value;
    }

    public final String getNetworkOperator() {
        return networkOperator;
    }

    public final String getSoftVersion() {
        return softVersion;
    }

    /**
     * encapsulationInfo
     * 
     * @return JSONObject
     */
    public final JSONObject buildPhoneInfo() {
        // Builds the payload sent as type_mobileinfo. Most fields are written as "" when null, so
        // their keys are always present.
        JSONObject phoneInfo = new JSONObject();
        try {
            Date now = new Date();
            // A zero timestamp from IdUtils means none was set, so the current time is used
            // instead.
            long timestamp = IdUtils.getTimestamp() == 0 ? now.getTime() : IdUtils.getTimestamp();// 时间戳
            phoneInfo.put("time", timestamp);
            phoneInfo.put("type", "type_mobileinfo");
            TelephonyManager telephonyManager = (TelephonyManager) this.context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNumber = telephonyManager.getLine1Number();
            // A null phone number removes the key rather than storing null. The same applies to
            // appkey, cpid and install_path, which have no "" fallback.
            phoneInfo.put(PhoneInfoKeys.number, phoneNumber);// 手机号码
            phoneInfo.put(PhoneInfoKeys.imei,
                    getImei(this.context) == null ? "" : getImei(this.context));// IMEI
            phoneInfo.put(PhoneInfoKeys.imsi,
                    getImsi(this.context) == null ? "" : getImsi(this.context));// IMSI
            phoneInfo.put(PhoneInfoKeys.mac, getMacAddress(this.context) == null ? ""
                            : getMacAddress(this.context));// MAC
            phoneInfo.put("appkey", AppUtils.getAppKey(this.context));
            phoneInfo.put(PhoneInfoKeys.udid, IdUtils.getUdid("com.fennelin") == null ? "" : IdUtils
                    .getUdid("com.fennelin"));// UDID
            phoneInfo.put(PhoneInfoKeys.resolution,
                    this.resolution == null ? "" : this.resolution);// 手机分辨率
            phoneInfo.put(PhoneInfoKeys.apn, this.networkOperator == null ? ""
                            : this.networkOperator);// APN
            phoneInfo.put(PhoneInfoKeys.model,
                    this.deviceModel == null ? "" : this.deviceModel);// 手机型号
            phoneInfo.put(PhoneInfoKeys.firmwareVersion, this.osVersion == null ? "" : this.osVersion);// 手机固件版本
            phoneInfo.put(PhoneInfoKeys.softVersion, this.softVersion == null ? "" : this.softVersion);// 手机软件版本

            phoneInfo.put(PhoneInfoKeys.softName,
                    this.packageName == null ? "" : this.packageName);// 手机软件名
            phoneInfo.put("sdk_version", "1.8.7");// 接入SDK版本
            phoneInfo.put("cpid", AppUtils.getCpid(this.context));
            phoneInfo.put("currentnetworktype", AppUtils.getNetworkType(this.context) == null ? ""
                            : AppUtils.getNetworkType(this.context));
            phoneInfo.put(PhoneInfoKeys.city, getCachedCity(this.context) == null ? "" : getCachedCity(this.context));
            phoneInfo.put("os", "android");
            phoneInfo.put("install_path", AppUtils.getInstallPath(this.context));
            phoneInfo.put("last_cpid", AppUtils.getLastCpid(this.context) == null ? "" : AppUtils.getLastCpid(this.context));
            phoneInfo.put("package_name", this.packageName == null ? "" : this.packageName);

            AppUtils.logDebug("portal_sdk", "phone_info = " + phoneInfo.toString());
        } catch (JSONException e) {
            AppUtils.logError(TAG+"-encapsulationInfo" , "", e);
        }
        return phoneInfo;
    }
}
