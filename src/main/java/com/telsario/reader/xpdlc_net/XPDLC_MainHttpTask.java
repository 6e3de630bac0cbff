/*
 * Fetches the home screen's shelf, channel and profile data over HTTP and keeps the latest raw
 * response for each one, both in memory and in shared preferences. InitHttpData preloads some of
 * the data. getResultString either serves the cached string or, when the string is missing or a
 * refresh is requested, calls httpSend. httpSend stores the field, notifies the caller and saves
 * the response, and on failure it hands back the saved copy instead.
 */
package com.telsario.reader.xpdlc_net;

import android.app.Activity;
import android.text.TextUtils;

import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_model.XPDLC_ProductTypeList;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

/**
 * Describe:首页
 * 1.书架获取
 * 2.频道获取
 */
public class XPDLC_MainHttpTask {

    /**
     * Created on the first getInstance call and then reused, so every caller shares the cached
     * strings below.
     */
    private static XPDLC_MainHttpTask mainHttpTask;

    /**
     * Holds the raw response body for its key; null means the data has not been fetched since
     * start or since clean, which makes getResultString send a request.
     */
    private String ShelfBook;
    private String ShelfComic;
    private String storeChannel;
    private String Mine;

    private XPDLC_MainHttpTask() {
    }

    public static XPDLC_MainHttpTask getInstance() {
        if (mainHttpTask == null) {
            mainHttpTask = new XPDLC_MainHttpTask();
        }
        return mainHttpTask;
    }

    /**
     * Clears only the in-memory copies; the shared-preference copies remain, so a request that
     * fails after this still falls back to them.
     */
    public void clean(){
        ShelfBook = null;
        ShelfComic = null;
        storeChannel = null;
        Mine = null;
    }

    public interface GetHttpData {
        void getHttpData(String s);
    }

    /**
     * Sends no request when offline or when the activity is null or finishing. Shelf data is
     * preloaded only for logged-in users, and the product-type callback picks which shelf key to
     * load. Channels load for everyone. Every call passes a null callback, so these requests only
     * fill the cache.
     */
    public void InitHttpData(final Activity activity) {
        if (!XPDLC_InternetUtils.internet(activity)) return;
        if (activity == null || activity.isFinishing()) return;
        if (XPDLC_UserUtils.isLogin(activity)) {
            XPDLC_Constant.getProductTypeList(activity, new XPDLC_ProductTypeList() {
                @Override
                public void isBook() {
                    httpSend(activity, "/fav/index", "ShelfComic", null);
                }

                @Override
                public void isComic() {
                    httpSend(activity, "/user/book-collect", "ShelfBook", null);
                }
            });
        }
        httpSend(activity, "/book/channels", "storeChannel", null);
    }

    public void httpSend(final Activity activity, final String url, final String key, final GetHttpData getHttpData) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, url, params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The steps run in this order: set the field, call the caller, then save. An
                // exception from the caller's callback is caught here and skips the save. A key
                // outside the four cases is still passed on and saved, but it is not cached in a
                // field.
                try {
                    switch (key) {
                        case "ShelfBook":
                            ShelfBook = response;
                            break;
                        case "ShelfComic":
                            ShelfComic = response;
                            break;
                        case "storeChannel":
                            storeChannel = response;
                            break;
                        case "Mine":
                            Mine = response;
                            break;
                    }
                    if (getHttpData != null)
                        getHttpData.getHttpData(response);
                    XPDLC_ShareUtils.putMainHttpTaskString(activity, key, response);
                } catch (Exception e) {
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // Falls back to the response saved by the last success for this key. If nothing
                // was saved, only storeChannel gets an empty string back; other keys get no
                // callback at all.
                String string = XPDLC_ShareUtils.getMainHttpTaskString(activity, key, null);
                if (getHttpData != null) {
                    if (!TextUtils.isEmpty(string)) {
                        getHttpData.getHttpData(string);
                    } else if (key.equals("storeChannel")) {
                        getHttpData.getHttpData("");
                    }
                }
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param isRefresh 是否需要刷新(TRUE 不管有没这个对象都去刷新数据)
     * @param key       细分key
     */
    public void getResultString(Activity activity, boolean isRefresh, String key, final GetHttpData getHttpData) {
        // A null, empty or unknown key does nothing and never calls back. The cached branch calls
        // back synchronously, so the callback must be non-null there. For example, once ShelfBook
        // has been fetched, a call with isRefresh false returns that string immediately, without a
        // request.
        if (TextUtils.isEmpty(key)) return;
        switch (key) {
            case "ShelfBook":
                if (ShelfBook == null || isRefresh) {
                    httpSend(activity, "/user/book-collect", key, getHttpData);
                } else {
                    getHttpData.getHttpData(ShelfBook);
                }
                break;
            case "ShelfComic":
                if (ShelfComic == null || isRefresh) {
                    httpSend(activity, "/fav/index", key, getHttpData);
                } else {
                    getHttpData.getHttpData(ShelfComic);
                }
                break;
            case "storeChannel":
                if (storeChannel == null || isRefresh) {
                    httpSend(activity, "/book/channels", key, getHttpData);
                } else {
                    getHttpData.getHttpData(storeChannel);
                }
                break;
            case "Mine":
                if (Mine == null || isRefresh) {
                    httpSend(activity, "/user/index", key, getHttpData);
                } else {
                    getHttpData.getHttpData(Mine);
                }
                break;
        }
    }

}
