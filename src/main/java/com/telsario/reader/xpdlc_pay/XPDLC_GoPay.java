/*
 * Uploads Google Play purchases to the server at /pay/google-pay and keeps uploads that fail in
 * ObjectBox, so httpHisOrder can resend them later for the signed-in user. It also tracks per-user
 * goods locks in a shared-preference string under "is_limit". It clears those lock entries
 * locally, or through /pay/destroy-limit, once the server accepts a payment or a report.
 * httpPayOrder builds an order from a Purchase and hands it to httpPay, which reports through
 * paySuccess and the UpPay callback. In every call shown here, the first argument of that callback
 * is a message rather than an id. httpErrorOrder separately reports failed payments to
 * /pay/pay-data-return.
 */
package com.telsario.reader.xpdlc_pay;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public interface XPDLC_GoPay {

    void startPay(String goodsId);

    void handleOrderInfo(String productId);

    /**
     * Runs only when online with a non-empty uid, and resends only orders whose uid matches;
     * orders of other users stay stored.
     */
    static void httpHisOrder(Activity activity) {
        String uid = XPDLC_UserUtils.getUID(activity);
        if (XPDLC_InternetUtils.internet(activity) && !TextUtils.isEmpty(uid)) {
            List<XPDLC_GoogleOrder> list = XPDLC_ObjectBoxUtils.getGoogleOrderList();
            if (!list.isEmpty()) {
                for (XPDLC_GoogleOrder order : list) {
                    if (uid.equals(order.uid)) {
                        // An order without a purchase token cannot be resent, so it is deleted
                        // instead.
                        if (!TextUtils.isEmpty(order.productToken)) {
                            // Marks the order as a retry, which makes httpPay add autocommit=1.
                            order.httpHisOrder = true;
                            httpPay(activity, order, new UpPay() {
                                @Override
                                public void payResult(String orderId, final boolean success) {
                                    // On failure, orderId holds the error text from httpPay, so
                                    // the "811" check compares that text. Only that case drops the
                                    // order; any other failure keeps it for a later retry.
                                    if (success) {
                                        XPDLC_ObjectBoxUtils.removeGoogleOrder(order.order_id);
                                    } else {
                                        if ("811".equals(orderId)) {
                                            XPDLC_ObjectBoxUtils.removeGoogleOrder(order.order_id);
                                        }
                                    }
                                }
                            });
                        } else {
                            XPDLC_ObjectBoxUtils.removeGoogleOrder(order.order_id);
                        }
                    }
                }
            }

            //检查商品锁的情况
            String limitGoodsId = XPDLC_ShareUtils.getString(activity, "is_limit", "");
            if (!TextUtils.isEmpty(limitGoodsId)) {
                // Entries look like "@uid#goodsId", so the leading empty piece from split lacks
                // "#" and is skipped. Example: "@u1#g1@u2#g2" with uid u1 sends goods_id "g1" and
                // leaves "@u2#g2".
                String[] split = limitGoodsId.split("@");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    String str = split[i];
                    if (str.contains("#")) {
                        String[] split1 = str.split("#");
                        if (split1.length == 2) {
                            if (split1[0].equals(uid)) {
                                builder.append(",");
                                builder.append(split1[1]);
                                limitGoodsId = limitGoodsId.replace("@" + str, "");
                            }
                        }
                    }
                }
                if (builder.length() > 0) {
                    XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
                    // substring(1) drops the leading comma, leaving a comma-separated list of
                    // goods ids.
                    params.putExtraParams("goods_id", builder.substring(1));
                    String finalLimitGoodsId = limitGoodsId;
                    XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/destroy-limit",
                            params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                                @Override
                                public void onResponse(String s) {
                                    // The trimmed lock string is saved only after the server
                                    // responds; on error the entries remain and are sent again on
                                    // the next call.
                                    XPDLC_ShareUtils.putString(activity, "is_limit", finalLimitGoodsId);
                                }

                                @Override
                                public void onErrorResponse(String error) {

                                }
                            });
                }
            }
        }
    }

    static void cancelLimitPayLock(Activity activity, String productId) {
        String limitGoodsId = XPDLC_ShareUtils.getString(activity, "is_limit", "");
        XPDLC_ShareUtils.putString(activity, "is_limit", limitGoodsId.replace("@" + XPDLC_UserUtils.getUID(activity) + "#" + productId, ""));
    }

    static void httpPayOrder(Activity activity, Purchase purchase, XPDLC_PayBeen.ItemsBean goodsInfo, UpPay callback) {
        if (!TextUtils.isEmpty(purchase.getPurchaseToken())) {
            // Defaults kept if parsing fails: a non-numeric price leaves price at 0 and time
            // empty, because the exception skips the date formatting.
            double price = 0;
            String time = "";
            try {
                price = Double.parseDouble(goodsInfo.getPrice());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                date.setTime(purchase.getPurchaseTime());
                time = format.format(date);
            } catch (Exception e) {
                //
            }
            XPDLC_GoogleOrder googleOrderBeen = new XPDLC_GoogleOrder(XPDLC_UserUtils.getUID(activity),
                    System.currentTimeMillis(), goodsInfo.google_id, purchase.getPurchaseToken(),
                    goodsInfo.goods_id, purchase.getOriginalJson(), price,time);
            googleOrderBeen.novel_id = goodsInfo.novel_id;
            googleOrderBeen.novel_type = goodsInfo.novel_type;
            httpPay(activity, googleOrderBeen, new UpPay() {
                @Override
                public void payResult(String orderId, boolean success) {
                    // Only a failed upload is stored for httpHisOrder to resend; the caller's
                    // callback is told the result either way.
                    if (!success) {
                        XPDLC_ObjectBoxUtils.addData(googleOrderBeen, XPDLC_GoogleOrder.class);
                    }
                    callback.payResult(orderId, success);
                }
            });
        } else {
            // Without a token there is nothing to upload, so the caller gets a localized
            // payment-error message.
            if (callback != null) {
                callback.payResult(XPDLC_LanguageUtil.getString(activity, R.string.PayActivity_zhifucuowu), false);
            }
        }
    }


    /**
     * Sends the order's fields to /pay/google-pay; oldOrder may be a fresh order from httpPayOrder
     * or one reloaded from storage.
     */
    static void httpPay(Activity activity, XPDLC_GoogleOrder oldOrder, UpPay callback) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("productId", oldOrder.productId);
        params.putExtraParams("productToken", oldOrder.productToken);
        params.putExtraParams("goods_id", oldOrder.goods_id);
        params.putExtraParams("pay_time", oldOrder.getPay_time());
        params.putExtraParams("book_id", oldOrder.novel_id);
        params.putExtraParams("content_type", oldOrder.novel_type);
        if (oldOrder.httpHisOrder) {
            params.putExtraParams("autocommit", "1");
        }

        String json = params.generateParamsJson();
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/google-pay", json,
                new XPDLC_HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String s) {
                        paySuccess(true, activity, oldOrder, callback);
                        // The lock is cleared using the application's current activity, not the
                        // activity passed in.
                        cancelLimitPayLock(XPDLC_BWNApplication.applicationContext.getActivity(), oldOrder.goods_id);
                    }

                    @Override
                    public void onErrorResponse(String error) {
                        if (callback != null) {
                            // The server's error text is passed in the orderId slot.
                            callback.payResult(error, false);
                        }
                    }
                });
    }

    /**
     * 订单信息获取成功
     */
    static void paySuccess(boolean httpLogin, final Activity activity, XPDLC_GoogleOrder oldOrder, final UpPay callback) {
        // Posts a refresh event on every success. The callback runs only when httpLogin is true,
        // which httpPay always passes.
        EventBus.getDefault().post(new XPDLC_RefreshMine(1));
        if (httpLogin && callback != null) {
            callback.payResult(XPDLC_LanguageUtil.getString(activity, R.string.PayActivity_zhifuok), true);
        }
    }

    /**
     * Reports only when logged in and online, both checked against the application's current
     * activity; otherwise nothing is sent.
     */
    static void httpErrorOrder(String productId, String payCode, String payStatus, String reasonType, Purchase purchase) {
        //上报支付异常订单
        if (XPDLC_UserUtils.isLogin(XPDLC_BWNApplication.applicationContext.getActivity()) && XPDLC_InternetUtils.internet(XPDLC_BWNApplication.applicationContext.getActivity())) {
            XPDLC_ReaderParams params = new XPDLC_ReaderParams(XPDLC_BWNApplication.applicationContext.getActivity());
            // Each field is added only when non-empty, so the report carries whatever is known.
            if (!TextUtils.isEmpty(productId)) {
                params.putExtraParams("goods_id", productId);
            }
            if (!TextUtils.isEmpty(reasonType)) {
                params.putExtraParams("reason_type", reasonType);
            }
            if (!TextUtils.isEmpty(payCode)) {
                params.putExtraParams("pay_code", payCode);
            }
            if (!TextUtils.isEmpty(payStatus)) {
                params.putExtraParams("pay_status", payStatus);
            }
            if (purchase != null) {
                if (!TextUtils.isEmpty(purchase.getOrderId())) {
                    params.putExtraParams("pay_order_id", purchase.getOrderId());
                }
                if (!TextUtils.isEmpty(purchase.getPurchaseToken())) {
                    params.putExtraParams("productToken", purchase.getPurchaseToken());
                }
            }
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(XPDLC_BWNApplication.applicationContext.getActivity(), "/pay/pay-data-return", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String s) {
                    // Once the report is accepted, this user's lock on productId is released.
                    XPDLC_GoPay.cancelLimitPayLock(XPDLC_BWNApplication.applicationContext.getActivity(), productId);
                }

                @Override
                public void onErrorResponse(String error) {

                }
            });
        }
    }

    /**
     * Result callback: success comes with a localized success message, failure with an error
     * string.
     */
    interface UpPay {
        void payResult(String orderId, boolean success);
    }
}
