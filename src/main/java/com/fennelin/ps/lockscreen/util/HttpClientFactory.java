/*
 * Creates Apache HTTP clients that all share one parameter set, configured once when the class
 * loads.
 */
package com.fennelin.ps.lockscreen.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class HttpClientFactory {

    private static HttpParams params = new BasicHttpParams();

    static {
        // Stale connection checks are off, which saves a check before each request.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);

        // 10000 ms each to connect and to wait for data, with an 8 KB socket buffer.
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        HttpConnectionParams.setSocketBufferSize(params, 8 * 1024);

        // Turns off Nagle's algorithm, so small requests are sent at once.
        HttpConnectionParams.setTcpNoDelay(params, true);
    }

    public static HttpClient createClient() {

        return new DefaultHttpClient(params);
    }
}
