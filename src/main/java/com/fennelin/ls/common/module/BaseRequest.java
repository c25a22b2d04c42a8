/*
 * Base for server requests. The constructor snapshots app and device settings from ConfigStore,
 * subclasses supply the URL and a parser, and execute fetches the body and hands it to
 * parseResponse. Every failure in execute surfaces as an ApiException, which the loader tasks pass
 * to onError. The helpers build query fragments that subclasses append to their URL.
 */
package com.fennelin.ls.common.module;

import android.content.Context;
import android.text.TextUtils;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ps.lockscreen.util.HttpUtil;
import com.fennelin.ls.common.result.HttpMethod;
import com.fennelin.util.log.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 网络请求返回接口
 * */
public abstract class BaseRequest {

    protected Context context;
    protected int tagId;
    protected String udid;
    protected int versionCode;
    protected String versionName;
    protected int screenWidth;
    protected int screenHeight;
    protected String umengChannel;

    protected String url;

    /**
     * Runs before any subclass constructor body, so these fields are already filled when a
     * subclass builds its url with getQueryString. Missing int settings become -1.
     */
    public BaseRequest() {
        context = ConfigStore.getContext();
        tagId = ConfigStore.getInt("TAGID", -1);
        udid = ConfigStore.getString("UDID");
        versionCode = ConfigStore.getInt("VERSION_CODE", -1);
        versionName = ConfigStore.getString("VERSION_NAME");
        screenWidth = ConfigStore.getInt("SCREEN_WIDTH", -1);
        screenHeight = ConfigStore.getInt("SCREEN_HEIGHT", -1);
        umengChannel = ConfigStore.getString("UMENG_CHANNEL");
    }

    protected abstract String getUrl();

    protected static <T> T parseJson(Object responseBody, Class<T> cls) {
        Gson gson = new Gson();
        // A body that is not a String throws ClassCastException here, which execute reports as a
        // parse error.
        String data = (String) responseBody;
        return gson.fromJson(data, cls);
    }

    protected abstract Object parseResponse(Object responseBody)
            throws ParseException, JSONException;

    /**
     * An IOException from handleGet becomes Network_Error, a null body becomes NO_DATA, and any
     * exception from parseResponse becomes Parse_Json_Error.
     */
    public final Object execute(HttpMethod httpMethod) throws ApiException {
        String url = getUrl();
        LogUtil.debug(" 请求服务器接口为 "  + url);
        Object data = null;
        try {
            if (httpMethod == HttpMethod.GET) {
                data = handleGet(url);
                LogUtil.debug("handleGet result=" + data);
            } else {
                data = handlePost();
                LogUtil.debug("handlePost result=" + data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw ApiException.networkError();
        }
        if (data == null) {
            throw ApiException.noData();
        }
        try {
            return parseResponse(data);
        } catch (Exception e) {
            throw ApiException.parseError();
        }
    }


    protected Object handleGet(String url) throws IOException {
        return HttpUtil.fetchUrlContent(url);
    }

    /**
     * Every method other than GET lands here; unless a subclass overrides this, the null result
     * makes execute throw noData.
     */
    protected Object handlePost(){
        return null;
    }

    /**
     * Example: versionCode 12, a 1080x1920 screen and no TAGID give
     * "?appVersion=12&width=1080&height=1920&tagId=-1". The result starts with "?", so it must
     * come right after the base URL.
     */
    public final String getQueryString() {
        String versionPart = "?appVersion=" + versionCode;
        String widthPart = "&width=" + screenWidth;
        String heightPart = "&height=" + screenHeight;
        String tagIdPart = "&tagId=" + tagId;
        return versionPart + widthPart + heightPart + tagIdPart;
    }

    protected final String getLocationParams() {
        LocationManager.getInstance();
        LocationInfo info = LocationManager.loadLocation(context);
        // No stored location or an empty city yields an empty string, so callers can append the
        // result without checking it.
        if (info != null && !TextUtils.isEmpty(info.city)) {
            String cityCode = encodeParam(info.city);
            return "&city=" + cityCode + "&lat=" + info.latitude + "&lon="
                    + info.longitude;
        }
        return "";
    }

    /**
     * Returns an empty string for null or empty input and when UTF-8 encoding fails; for example,
     * "New York" becomes "New+York".
     */
    protected static String encodeParam(String param){
        if (!TextUtils.isEmpty(param)){
            try {
                return URLEncoder.encode(param,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Takes udid and userId from the stored user info, not from the udid field the constructor
     * captured.
     */
    protected static String getUserParams(){
        UserInfo userInfo = UserManager.getInstance().loadUserInfo();
        String udidPart = "&udid=" + userInfo.udid ;
        String userIdPart = "&userId=" + userInfo.userId ;
        return udidPart + userIdPart ;
    }
}
