/*
 * Owns the app's one OkHttpClient with fixed timeouts and turns an API path plus JSON text into a
 * POST request. XPDLC_HttpUtils reuses the client and buildRequest. postAsyncHttp takes a lighter
 * path that skips the envelope: it checks the HTTP status and hands the raw body or an exception
 * to a callback on the main thread.
 */
package com.telsario.reader.xpdlc_net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telsario.reader.xpdlc_constant.XPDLC_Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts a JSON body to the API and hands the raw reply body back on the main thread.
 */
public class XPDLC_OkHttp3 {

    /**
     * The UTF-8 JSON content type given to every request body built here.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static XPDLC_OkHttp3 instance;
    /**
     * One client for the app, so its connection pool and threads are shared by all calls.
     */
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private XPDLC_OkHttp3() {
        // Connecting may take up to 15 s, and reading and writing up to 20 s each. A timeout ends
        // in the failure callback.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The context is not used, so a null argument is fine, and XPDLC_HttpUtils may pass null.
     */
    public static synchronized XPDLC_OkHttp3 getInstance(Context context) {
        if (instance == null) {
            instance = new XPDLC_OkHttp3();
        }
        return instance;
    }

    /**
     * Package-private, so only the net package shares the client.
     */
    OkHttpClient getClient() {
        return client;
    }

    /**
     * A path starting with "http" is used as is, anything else is appended to the base URL.
     */
    static Request buildRequest(String path, String json) {
        // The "http" check also matches https. E.g. "/user/index" becomes the base URL plus
        // "/user/index". A null path or a URL that OkHttp rejects throws here.
        String url = path.startsWith("http") ? path : XPDLC_Constant.getBaseUrl() + path;
        return new Request.Builder()
                .url(url)
                .post(RequestBody.create(json == null ? "{}" : json, JSON))
                .build();
    }

    public void postAsyncHttp(String path, String json, final XPDLC_ResultCallback callback) {
        final Request request;
        // A bad path fails before any call is made. The exception is still delivered on the main
        // thread, but with a null request, so callbacks must allow for that.
        try {
            request = buildRequest(path, json);
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onFailure(null, e);
                }
            });
            return;
        }
        // request is final so both callbacks can pass it back.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                Exception error = null;
                try {
                    ResponseBody responseBody = response.body();
                    // Unlike XPDLC_HttpUtils, a non-2xx status is a failure and its body is not
                    // read, e.g. 500 gives an IOException with the message "HTTP 500".
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code());
                    } else {
                        // A 2xx reply without a body gives "", not null.
                        body = responseBody == null ? "" : responseBody.string();
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    // Closed in finally so the connection is released on every path.
                    response.close();
                }
                final String result = body;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Either failure or result is delivered, never both, and a null callback
                        // drops the outcome.
                        if (callback == null) return;
                        if (failure != null) {
                            callback.onFailure(request, failure);
                        } else {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }
}
