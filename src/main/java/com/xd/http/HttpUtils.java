/*
 * Sends JSON POST requests off the main thread and delivers the parsed results back on it.
 * postJson starts a new thread for each call, runs the blocking post there, then hands the
 * HttpResult to XAndroidManager.execute, which queues the callback on the main looper. post never
 * throws: every failure comes back as a status code with null data.
 */
package com.xd.http;

import com.google.gson.Gson;
import com.xd.android.XAndroidManager;
import com.xd.log.XLog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * @description 网络请求
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    /**
     * Applies to both connecting and reading, so a stalled request gives up after 15 seconds at
     * either stage and returns code -1.
     */
    private static final int TIMEOUT_MILLIS = 15000;
    private static final HttpUtils INS = new HttpUtils();
    private final Gson gson = new Gson();

    public static HttpUtils getIns() {
        return INS;
    }

    /**
     * Posts the JSON on a new thread and hands the result to the callback on the main thread.
     */
    public <T> void postJson(final String url, final String json, final HttpCallback<T> callback, final Class<T> clazz) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. Because this is never the main thread, execute always
                // posts, so the callback never runs here.
                final HttpResult<T> result = post(url, json, clazz);
                XAndroidManager.getIns().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    private <T> HttpResult<T> post(String url, String json, Class<T> clazz) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // A non-2xx status skips reading the body and returns that status with null data, so
            // callers see isSuccessful as false.
            if (code < 200 || code >= 300) {
                XLog.e(TAG, "postJson " + url + " code:" + code);
                return new HttpResult<>(code, null);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new HttpResult<>(code, gson.fromJson(reader, clazz));
            }
        } catch (Exception e) {
            // Any exception, including timeouts, bad URLs and unparsable JSON, is logged and
            // returned as code -1 with null data.
            XLog.e(TAG, "postJson " + url + " " + e);
            return new HttpResult<>(-1, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
