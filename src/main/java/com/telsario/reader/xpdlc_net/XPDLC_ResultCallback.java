package com.telsario.reader.xpdlc_net;

import okhttp3.Request;

/**
 * Callback of XPDLC_OkHttp3: onResponse gets the raw reply body. Both run on the main thread.
 */
public abstract class XPDLC_ResultCallback {

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(String response);
}
