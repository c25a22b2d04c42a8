/*
 * Asks the version-check endpoint, keyed by tag id and channel, whether a newer build exists. The
 * GET runs inside handleGet with its own HttpClient, and the reply's fields are copied into a
 * Version only when its code exceeds the inherited versionCode. The new code is then saved through
 * VersionManager, together with the full record when the update is flagged forbidden.
 */
package com.fennelin.ls.common.module.common.version.request;

import android.util.Log;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.common.module.common.version.VersionManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Overrides handleGet to run the GET itself and build a Version. parseResponse then passes that
 * object through unchanged.
 */
public final class CheckVersionRequest extends BaseRequest
{

    public CheckVersionRequest()
    {
        url = UrlConstants.versionCheckUrl + getQueryString() + "&type=" + CommonConstants.tagId + "&cid=" + umengChannel;
    }

   @Override
    protected final Object parseResponse(Object obj) {
        return obj;
    }

    @Override
    protected final Object handleGet(String url) {
        try {
            // A new client is made for each call; the finally block shuts its connection manager
            // down whether the request succeeds or throws.
            HttpClient httpClient = new DefaultHttpClient();
            Version version;
            try {
                version = new Version();
                HttpGet httpget = new HttpGet(url);
                HttpResponse httpresponse = httpClient.execute(httpget);

                // For any status other than 200 the Version is returned without any field set
                // here, getSuccess included.
                if (httpresponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String body = EntityUtils.toString(httpresponse.getEntity(),"UTF-8");
                    // The cast throws ClassCastException when the body is valid JSON but not an
                    // object, and the catch below logs that and rethrows it.
                    JSONObject jsonobject = (JSONObject) (new JSONTokener(body)).nextValue();
                    int newCode = jsonobject.optInt("versionCode", 0);
                    String desc = jsonobject.optString("desc");
                    String fileName = jsonobject.optString("fileName");
                    String downloadUrl = jsonobject.optString("downloadUrl");
                    boolean forbiddenUpdate = jsonobject.optBoolean("forbiddenUpdate");

                    // Example: with an installed code of 10, a reply code of 12 fills the Version
                    // and saves 12, while a reply code of 10 or a missing code (read as 0) leaves
                    // the fields unset but still sets getSuccess.
                    if (newCode > versionCode) {
                        version.newer = true;
                        version.versionCode = newCode;
                        version.desc = desc;
                        version.fileName = fileName;
                        version.downloadUrl = downloadUrl;
                        version.forbiddenUpdate = forbiddenUpdate;
                        VersionManager.getInstance().saveNewVersionCode(version.versionCode);
                        if (version.forbiddenUpdate)
                            VersionManager.getInstance().saveVersion(version);
                        Log.i("UPDATE", "found newer version");
                    }
                    version.getSuccess = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                throw exception;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return version;
        } catch (Throwable throwable) {
            // Checked exceptions from execute or toString leave through rethrow without wrapping,
            // even though handleGet declares none.
            throw rethrow(throwable);
        }
    }

    @Override
    protected final String getUrl() {
        return url;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
