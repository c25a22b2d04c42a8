/*
 * Initialises the app process at startup. onCreate reads package metadata and version, sets up
 * logging and the device id, and loads /assets/setting.properties. It merges these values into a
 * configuration map that it hands to ConfigStore, and reads the default image setting back from
 * there. It then starts the image queue, AppUtils, EsidProvider, analytics and Universal Image
 * Loader. Location updates start only when this process is the main one. The static instance is
 * assigned as the last step, so getInstance returns null until onCreate has finished.
 */
package com.fennelin.ps.lockscreen;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.BaseDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.fennelin.esid.core.EsidProvider;
import com.fennelin.report.net.IdUtils;
import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ps.lockscreen.util.PropertiesConfig;
import com.fennelin.util.AppUtils;
import com.fennelin.util.log.LogFileManager;
import com.fennelin.util.screen.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SApplication extends Application {
    private static String TAG = "SApplicationtag";

    /**
     * Assigned only at the end of onCreate.
     */
    static SApplication instance;
    public int versionCode;

    /**
     * Read from the properties file and also used as a path segment of the share link.
     */
    public String tagId ;
    public final int minVersion = 1;
    public final String platform = "android";
    public String versionName;
    public BaseDiscCache diskCache;
    /**
     * udid
     */
    public String uid = "";

    public String umengAppKey;
    /**
     * 友盟渠道
     */
    public String umengChannel;
    public GuideMode guideMode = GuideMode.Default;
    public ConfirmMode confirmMode = ConfirmMode.Default;
    public PackageInfo packageInfo;

    public static SApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Finds this process's name by matching its pid among the running processes. If nothing
        // matches, processName stays null and the main-process check at the end fails.
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo procInfo : activityManager
                .getRunningAppProcesses()) {
            if (procInfo.pid == pid) {
                processName = procInfo.processName;
                break;

            }
        }
        PackageManager pm = getPackageManager();
        // Any failure here is logged, and the metadata and version fields keep their defaults:
        // null and 0.
        try {
            ApplicationInfo ai = pm.getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            packageInfo = pm.getPackageInfo(this.getPackageName(),
                    0);
            if (ai != null && ai.metaData != null) {
                umengAppKey = ai.metaData.getString("UMENG_APPKEY");
                umengChannel = ai.metaData.getString("UMENG_CHANNEL");
            }
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(),
                    "retrieve package|metadata error");
        }
        LogFileManager.init(this);
        IdUtils.init(this);
        // IdUtils is initialised first and then asked for the id.
        uid = IdUtils.getUdid("com.fennelin");
        Log.d(TAG, "uid" + uid);
        Properties props = new Properties();
        InputStream in = PropertiesConfig.class.getResourceAsStream("/assets/setting.properties");
        try {
            props.load(in) ;
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            IoUtils.closeSilently(in);
        }
        Map<String, Object> appConfig = new HashMap<String, Object>();
        Boolean.parseBoolean(props
                .getProperty("isDebug"));
        // DEBUG is always stored as the string "false".
        appConfig.put("DEBUG", String.valueOf(false));
        tagId = props.getProperty("tagId");
        appConfig.put("TAGID", tagId);
        appConfig.put("HOST", props.getProperty("imgHost"));
        appConfig.put("UPLOAD_IMG_HOST", props.getProperty("uploadImgHost"));
        appConfig.put("UDID", uid);
        appConfig.put("UMENG_APPKEY", umengAppKey);
        appConfig.put("UMENG_CHANNEL", umengChannel);
        appConfig.put("VERSION_NAME", versionName);
        appConfig.put("VERSION_CODE", String.valueOf(versionCode));
        appConfig.put("SCREEN_HEIGHT", String.valueOf(ScreenUtil.getScreenHeight(this)));
        appConfig.put("SCREEN_WIDTH", String.valueOf(ScreenUtil.getScreenWidth(this)));
        // Resource ids are stored as decimal strings, while HOME_KEY_TIP holds an int array, which
        // is why the map is Object-valued.
        appConfig.put("ICON", String.valueOf(R.drawable.ic_launcher));
        appConfig.put("APPNAME", getString(R.string.app_name));
        appConfig.put("QRCODE_ICON", String.valueOf(R.drawable.qrcode_plus));
        appConfig.put("HOME_KEY_TIP", new int[]{R.drawable.home_key_tip, R.drawable.home_key_tip1});
        appConfig.put("DEF_IMG_PROPERTIES", "default_img");
        //分享
        appConfig.put("SHARE_TITLE", getString(R.string.share_title));
        // Keeps only the last five digits of the current millisecond time for the t= query value.
        // The length check guards the substring call.
        String timeSuffix = String.valueOf(System.currentTimeMillis());
        if(timeSuffix.length()>5){
            timeSuffix = timeSuffix.substring(timeSuffix.length()-5);
        }
        // Builds share_url + tagId + "/" + app_name_en + "_v" + versionName + ".apk?t=" + suffix.
        // A null tagId or versionName is appended as the text "null".
        StringBuffer sb = new StringBuffer(getString(R.string.share_url));
        sb.append(tagId).append("/").append(getString(R.string.app_name_en))
                .append("_v").append(versionName).append(".apk?t=").append(timeSuffix);
        appConfig.put("SHARE_CONTENT", sb.toString());
        //Action
        appConfig.put("com.fennelin.ls.intent.action.GuideActivity", "com.fennelin.ls.intent.action.GuideActivity");
        //Action
        appConfig.put("com.fennelin.ls.intent.action.LockScreenAct", "com.fennelin.ls.intent.action.LockScreenAct");
        ConfigStore.setContext(this);
        ConfigStore.putAll(appConfig);
        // Read back from ConfigStore after putAll, so it returns the "default_img" value placed in
        // the map above.
        String defImgProperties =
                ConfigStore.getString("DEF_IMG_PROPERTIES");
        ImageManager.getInstance().getImageQueue()
                .loadEntries(defImgProperties);
        AppUtils.init();
        EsidProvider.init();
        EsidProvider.fetchEsid(getApplicationContext());
        EsidProvider.register(getApplicationContext());
        MobclickAgent.updateOnlineConfig(this);
        // One Md5FileNameGenerator instance serves both AppDiskCache and the loader configuration,
        // so both derive cache file names from keys the same way.
        Md5FileNameGenerator cacheFileNameGenerator = new Md5FileNameGenerator();
        diskCache = new AppDiskCache(this, StorageUtils.getCacheDirectory(this), cacheFileNameGenerator);
        // Keeps a single decoded size per image in memory and holds bitmaps through weak
        // references, which the garbage collector can reclaim.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(cacheFileNameGenerator)
                .memoryCache(new WeakMemoryCache())
                .build();
        ImageLoader.getInstance().init(config);
        // Location updates start only in the process whose name equals the package name.
        if(this.getPackageName().equals(processName)){
            LocationManager.getInstance();
            LocationManager.startScheduledUpdates();
        }
        // Published last, after every service above has been initialised.
        instance = this;
    }
}
