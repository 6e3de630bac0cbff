/*
 * Wraps OkHttp with the server's JSON envelope. send builds a POST and enqueues it. On a reply,
 * handleBody parses code, msg and data, while build errors, transport errors and unparseable
 * bodies all go to deliverFailure. Both paths post to one main-thread handler, so listener calls
 * and toasts always run on the UI thread. With a cache key, a successful reply stores its data in
 * preferences and a later failure replays the stored string as a success. The three public
 * overloads differ only in whether errors are toasted and whether the result is cached.
 */
package com.telsario.reader.xpdlc_net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends API requests and unwraps the {"code","msg","data"} envelope. Listeners run on the main
 * thread and get data as a JSON string ("" when absent) on code 0.
 */
public class XPDLC_HttpUtils {

    /**
     * A lazily created singleton guarded by its synchronized getter.
     */
    private static XPDLC_HttpUtils instance;
    private static Gson gson;
    /**
     * Bound to the main looper so listener callbacks and toasts run on the UI thread, whichever
     * OkHttp thread delivered the reply.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * onResponse gets the data part as JSON text. onErrorResponse gets the server message, the
     * bare code as text for 318 or 811, or the no-network string.
     */
    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }

    public static synchronized XPDLC_HttpUtils getInstance() {
        if (instance == null) {
            instance = new XPDLC_HttpUtils();
        }
        return instance;
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            // HTML escaping is off, so characters such as < and = stay literal in JSON this Gson
            // writes.
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson;
    }

    /**
     * Not silent and not cached: error messages are toasted and nothing is stored.
     */
    public void sendRequestRequestParams(Context context, String path, String json, ResponseListener listener) {
        send(false, context, path, json, null, listener);
    }

    /**
     * isSilent: no toast for a server error message.
     */
    public void sendRequestRequestParams(boolean isSilent, Context context, String path, String json, ResponseListener listener) {
        send(isSilent, context, path, json, null, listener);
    }

    /**
     * cacheKey: when not empty, each successful data string is kept under it and handed back
     * instead when the request cannot reach the server.
     */
    public void sendRequestRequestParams(Context context, String path, String json, String cacheKey, ResponseListener listener) {
        send(false, context, path, json, cacheKey, listener);
    }

    private void send(final boolean isSilent, Context context, String path, String json,
                      final String cacheKey, final ResponseListener listener) {
        // Callbacks hold only the application context, so an activity passed in is not kept alive
        // while the request is in flight.
        final Context appContext = context != null ? context.getApplicationContext() : null;
        Request request;
        // Building throws on a null path or a malformed URL, and that is reported like a network
        // error.
        try {
            request = XPDLC_OkHttp3.buildRequest(path, json);
        } catch (Exception e) {
            deliverFailure(appContext, cacheKey, listener);
            return;
        }
        // The call runs on OkHttp's threads, and both callbacks below hand their result to the
        // main handler.
        XPDLC_OkHttp3.getInstance(appContext).getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(appContext, cacheKey, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A missing or unreadable body leaves body null, which makes parsing fail in
                // handleBody and ends in deliverFailure.
                String body = null;
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) body = responseBody.string();
                } catch (IOException ignored) {
                } finally {
                    // Closing in finally frees the connection even when reading fails. The HTTP
                    // status is not checked, so a non-2xx reply that carries an envelope is
                    // handled like any other.
                    response.close();
                }
                handleBody(isSilent, appContext, body, cacheKey, listener);
            }
        });
    }

    private void handleBody(final boolean isSilent, final Context context, String body,
                            final String cacheKey, final ResponseListener listener) {
        int code;
        String msg;
        // Starts out empty, so a missing or JSON null data gives listeners "" rather than null.
        String data = "";
        try {
            JSONObject object = new JSONObject(body);
            // A missing code reads as -1, so it never counts as success.
            code = object.optInt("code", -1);
            msg = object.optString("msg", "");
            Object value = object.opt("data");
            if (value != null && value != JSONObject.NULL) {
                // An object or array becomes its JSON text, and a number or string becomes its
                // plain text, e.g. data 5 gives "5".
                data = value.toString();
            }
        } catch (Exception e) {
            // Not an envelope (e.g. an HTTP error page): treat like an unreachable server.
            deliverFailure(context, cacheKey, listener);
            return;
        }
        // Final copies let the runnable below capture the parsed values.
        final int resultCode = code;
        final String resultMsg = msg;
        final String resultData = data;
        // The cache write runs on the OkHttp thread before the post and only for code 0. An empty
        // data string is stored too.
        if (code == 0 && !TextUtils.isEmpty(cacheKey) && context != null) {
            XPDLC_ShareUtils.putMainHttpTaskString(context, cacheKey, data);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // On success the server message is never shown.
                if (resultCode == 0) {
                    if (listener != null) listener.onResponse(resultData);
                    return;
                }
                // A toast needs a context, so with a null context the message only reaches the
                // listener.
                if (!isSilent && !TextUtils.isEmpty(resultMsg) && context != null) {
                    Toast.makeText(context, resultMsg, Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    // Codes 318 and 811 are passed as their digits so callers can branch on them,
                    // and any other failure passes msg, which may be empty. E.g. code 811 with msg
                    // "x" gives "811", and code 5 with msg "x" gives "x".
                    listener.onErrorResponse(resultCode == 318 || resultCode == 811 ? String.valueOf(resultCode) : resultMsg);
                }
            }
        });
    }

    /**
     * Handles every failure that has no server envelope: build errors, transport errors and bodies
     * that are not an envelope.
     */
    private void deliverFailure(final Context context, final String cacheKey, final ResponseListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Without a listener there is nothing to replay to, so the cache is not read.
                if (listener == null) return;
                if (!TextUtils.isEmpty(cacheKey) && context != null) {
                    // The null default marks an absent entry, so only a stored value counts as a
                    // hit.
                    String cached = XPDLC_ShareUtils.getMainHttpTaskString(context, cacheKey, null);
                    if (cached != null) {
                        listener.onResponse(cached);
                        return;
                    }
                }
                // No toast here, even when not silent. Only the listener gets the localised
                // no-network text, or "" when there is no context.
                listener.onErrorResponse(context == null ? "" : XPDLC_LanguageUtil.getString(context, R.string.net_no_network));
            }
        });
    }
}
