/*
 * Runs the shared purchase flow for the recharge screens. It sells coin packs, VIP plans or
 * monthly cards through Google Play Billing or through a third-party web gateway. Subclasses fill
 * payListBeanList through RefreshItemsBeanList, and clickItem then selects an item, copies its
 * channels into palChannelBeanList and picks one through clickItemChannel, so itemsBean and
 * palChannelBean describe the pending order. The pay button goes through payGood to either the
 * billing helper or webPay, and MyOnPurchaseFinishedListener posts each completed purchase to the
 * server, reports events and consumes it. Once the billing connection is set up,
 * queryPurchaseHistoryAsync replays past purchases to "/pay/google-pay" to recover orders, guarded
 * by isRestore and counted per batch. initPlay must run before a Google purchase, because
 * googleBillingUtil is null until then.
 */
package com.telsario.reader.xpdlc_pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lihang.ShadowLayout;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_MonthCardBean;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_model.XPDLC_UserCancelPayModel;
import com.telsario.reader.xpdlc_model.XPDLC_VipPayBeen;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_RechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_VipRechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_WebViewActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MonthCardAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_RechargeChannelAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_RechargeGoldAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_RechargeVipAdapter;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_UserCancelPayDialog;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_TextStyleUtils;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses choose the behaviour through isVipPage, isMain and isSubscription and through which
 * of the three product adapters they create, since the adapter methods check them in the order
 * vip, coins, month card.
 */
abstract public class XPDLC_GooglePayActivity extends XPDLC_BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    //金币
    public XPDLC_RechargeGoldAdapter coinsRechargeAdapter;
    //vip
    public XPDLC_RechargeVipAdapter vipRechargeAdapter;
    //包月
    public XPDLC_MonthCardAdapter monthCardAdapter;
    /**
     * Read here only by initInfo, for its thirdOn flag.
     */
    protected XPDLC_VipPayBeen vipPayBean;
    protected XPDLC_MonthCardBean monthCardBean;
    //重要数据
    public List<XPDLC_PayBeen.ItemsBean> payListBeanList; //金币或者VIP商品列表 注意：原列表赋值，请clear后addList（或者作为局部变量使用）
    /**
     * Passed to the channel adapter in initListAdapter and only cleared and refilled in place
     * afterwards, so the adapter and this class share one list object.
     */
    public List<XPDLC_PayBeen.ItemsBean.PalChannelBean> palChannelBeanList; // 切换商品时，各商品的渠道也不一样，得重新赋值
    /**
     * Set by clickItem and getNewData; payGood returns without doing anything while it is null.
     */
    public XPDLC_PayBeen.ItemsBean itemsBean; //当前选择的商品
    /**
     * Read here only by initInfo, for its thirdOn flag.
     */
    public XPDLC_PayBeen rechargePayBeen;
    /**
     * Channel picked in palChannelBeanList; clickItemChannel sets it to null when the current item
     * has no channels, and payGood then stops.
     */
    public XPDLC_PayBeen.ItemsBean.PalChannelBean palChannelBean;

    //支付渠道
    public RecyclerView MethodRecyclerView;
    public XPDLC_RechargeChannelAdapter rechargeChannelAdapter;
    /**
     * Shown only when one of the three loaded beans has thirdOn equal to 1.
     */
    public ConstraintLayout methodLayout;//阴影
    //中间界面，阴影外层
    public View activityRechargeRightLayout;
    public TextView activityRechargeRightText;
    // 下部阴影包裹
    public TextView activity_pay_tv;
    /**
     * Receives the selected item's price text from clickItem.
     */
    public TextView pay_recharge_tv;
    protected ShadowLayout rechargeBottomLayout;
    //上报使用
    public int novel_type;
    /**
     * novel_type and novel_id come from the launching intent in initParams, are copied onto each
     * selected item in clickItem, and go into every event and into the web-pay extras.
     */
    public long novel_id = 0L;
    /**
     * When true, reports use source 3 regardless of novel_id.
     */
    public boolean isdown = false;//是否下载后充值
    /**
     * isVipPage makes getNewData read the VIP adapter; isMain sends autocommit "1", skips
     * reloading in onRestart and RefreshPay, and makes the setup-time restore silent;
     * isSubscription makes the restore button query subscriptions too and also silences the
     * setup-time restore.
     */
    public boolean isVipPage = false, isMain = false, isSubscription = false; //是否是VIP页面, 是否自动提交订单, true 才会检查订阅

    /**
     * Stays null until initPlay builds it; queryPurchaseHistoryAsync checks for null, while
     * PayGood does not.
     */
    public XPDLC_GoogleBillingUtil googleBillingUtil = null;//google支付
    /**
     * The three listeners are created once per activity and handed to the billing helper in
     * initPlay.
     */
    public MyOnPurchaseFinishedListener mOnPurchaseFinishedListener = new MyOnPurchaseFinishedListener();
    public MyOnQueryFinishedListener mOnQueryFinishedListener = new MyOnQueryFinishedListener();//查询
    public MyOnStartSetupFinishedListener mOnStartSetupFinishedListener = new MyOnStartSetupFinishedListener();//启动
    public String dataResultString;

    /**
     * initListAdapter has to run first, because it creates payListBeanList and palChannelBeanList,
     * which later calls clear and read; loadCancelPopup then loads the cancel popup data in the
     * background, and initParams reports the page opening.
     */
    @Override
    public void initView() {
        initListAdapter();
        loadCancelPopup();
        initParams();
    }

    /**
     * If any loaded bean enables third-party payment, the channel picker is shown and the restore
     * layout keeps its current visibility; otherwise the picker is hidden and the restore layout
     * is shown.
     */
    @Override
    public void initInfo(String dataResultString) {//数据
        //判断支付渠道是否跳转
        if ((monthCardBean != null && monthCardBean.getThirdOn() == 1) ||
                (rechargePayBeen != null && rechargePayBeen.getThirdOn() == 1) ||
                (vipPayBean != null && vipPayBean.getThirdOn() == 1)) {
            methodLayout.setVisibility(View.VISIBLE);
        } else {
            activityRechargeRightLayout.setVisibility(View.VISIBLE);
            methodLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The source value is 3 after a download, 2 when a novel id is present, and 1 otherwise; for
     * example isdown false with novel_id 42 gives 2. Here product_type is 1 for the coin screen
     * and 2 for every other screen, unlike payEvent, which also uses 3.
     */
    public void initParams() {
        novel_type = intent.getIntExtra("novel_type", 0);
        novel_id = intent.getLongExtra("novel_id", 0L);
        isdown = intent.getBooleanExtra("isdown", false);
        Map<String, Object> params = new HashMap<>();
        params.put("novel_type", novel_type);
        params.put("novel_id", novel_id);
        params.put("source", isdown ? 3 : (novel_id != 0 ? 2 : 1));
        params.put("product_type", activity instanceof XPDLC_RechargeActivity ? 1 : 2);
        XPDLC_EventReportUtils.EventReport(activity, "open_recharge", params);
    }

    /**
     * 初始列表适配器
     */
    public void initListAdapter() {
        //支付渠道
        MethodRecyclerView = findViewById(R.id.activity_vip_recharge_method_recyclerView);
        methodLayout = findViewById(R.id.activity_vip_recharge_method_layout);
        // Gives the channel card the app background colour, with a half-transparent white shadow
        // in dark mode and a light black one otherwise.
        ShadowDrawable.setShadowDrawable(methodLayout, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity),
                XPDLC_ImageUtil.dp2px(activity, 10),
                XPDLC_SystemUtil.isAppDarkMode(activity) ? ContextCompat.getColor(activity, R.color.white_alpha_50) : ContextCompat.getColor(activity, R.color.black_alpha_20), XPDLC_ImageUtil.dp2px(activity, 2), 0, 0);

        //数据
        payListBeanList = new ArrayList<>();
        // Both lists must exist before the channel adapter is created below and before any refresh
        // clears them.
        palChannelBeanList = new ArrayList<>();

        activity_pay_tv = findViewById(R.id.activity_pay_tv);
        pay_recharge_tv = findViewById(R.id.pay_recharge_tv);
        rechargeBottomLayout = findViewById(R.id.activity_recharge_botton_layout);
        activity_pay_tv.setText(XPDLC_LanguageUtil.getString(activity, R.string.BaoyueActivity_now_pay));
        // getNewData re-reads the highlighted index from the active adapter before paying, so the
        // order uses the item on screen even after the list was refilled.
        activity_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewData();
                payGood();
            }
        });
        MethodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Receives the shared palChannelBeanList, so later changes to that list need only a notify
        // call.
        rechargeChannelAdapter = new XPDLC_RechargeChannelAdapter(palChannelBeanList, activity);
        MethodRecyclerView.setAdapter(rechargeChannelAdapter);
        // A tapped channel row reports its index, which clickItemChannel clamps and turns into
        // palChannelBean.
        rechargeChannelAdapter.setOnRechargeClick(this::clickItemChannel); //等同于 position -> clickItemChannel(position)
        ShadowDrawable.setShadowDrawable(methodLayout, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity),
                XPDLC_ImageUtil.dp2px(activity, 10),
                XPDLC_SystemUtil.isAppDarkMode(activity) ? ContextCompat.getColor(activity, R.color.white_alpha_50) : ContextCompat.getColor(activity, R.color.black_alpha_20), XPDLC_ImageUtil.dp2px(activity, 2), 0, 0);

        //中间界面，恢复购买按钮
        activityRechargeRightLayout = findViewById(R.id.activity_recharge_right_layout);
        activityRechargeRightText = findViewById(R.id.activity_recharge_right_text);
        // queryPurchaseHistoryAsync returns at once while isRestore is true, so here the in-app
        // query runs only when the subscription query did not start a restore.
        activityRechargeRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSubscription) {//检查订阅
                    queryPurchaseHistoryAsync(true, false);
                }
                queryPurchaseHistoryAsync(false, false); //检查订单
            }
        });
    }


    /**
     * 是否是VIP页面，获取当前选择VIP商品
     */
    private void getNewData() {
        // The index is clamped because the list can be refilled with fewer items; for example, if
        // oldPosition is 5 and the list shrinks to 4 items, the first item is used. On other
        // screens, such as the month card screen, itemsBean stays as clickItem set it.
        if (isVipPage) { //会员页面
            //vip，复购。异常处理
            if (vipRechargeAdapter.oldPosition >= payListBeanList.size()) {
                vipRechargeAdapter.oldPosition = 0;//重置为第一个
            }
            itemsBean = payListBeanList.get(vipRechargeAdapter.oldPosition); //注意这地方得重新获取

        } else if (this instanceof XPDLC_RechargeActivity) {
            if (coinsRechargeAdapter.oldPosition >= payListBeanList.size()) {
                coinsRechargeAdapter.oldPosition = 0;//重置为第一个
            }
            itemsBean = payListBeanList.get(coinsRechargeAdapter.oldPosition); //注意这地方得重新获取
        }
    }

    /**
     * 初始化支付
     */
    public void initPlay() {
        // 实例化GooglePlay支付方法工具类
        googleBillingUtil = XPDLC_GoogleBillingUtil.getInstance().setOnPurchaseFinishedListener(mOnPurchaseFinishedListener)
                .setOnQueryFinishedListener(mOnQueryFinishedListener).setOnStartSetupFinishedListener(mOnStartSetupFinishedListener).build(activity);
        // The setup result arrives in MyOnStartSetupFinishedListener, which starts the order
        // recovery.
        googleBillingUtil.startConnection(); //建立连接
    }

    /**
     * 支付渠道点击处理
     */
    public void payGood() {
        // Stops when XPDLC_LoginUtils.goToLogin returns false, so only a logged-in user reaches
        // the order steps.
        if (!XPDLC_LoginUtils.goToLogin(activity)) {
            return;
        }
        if (itemsBean == null) { //防Bug
            return;
        }
        if (palChannelBean == null) {
            return;
        }
        // Orders use the server's goods id; the Play product id is only used inside
        // payGood(itemsBean) and for event reports.
        String goods_id = itemsBean.goods_id;//使用服务器的商品id下单，不能使用googlePlay的ID
        int pay_type = palChannelBean.getPay_type(); //支付渠道：1.google支付 2.三方支付（网页） 4.三方不弹框支付
        // Type 1 goes to Google Play, and types 2 and 4 go to the web gateway; any other type
        // starts nothing, but the event and click count below are still sent.
        switch (pay_type) {
            case 1://google
                payGood(itemsBean);
                break;
            case 2: //网页
            case 4: //三方支付
                webPay(goods_id);
                break;
        }
        // Reported on every pay press after routing, whatever the channel, followed by the server
        // click counter.
        payEvent("action_recharge", null);

        PayClick(itemsBean.goods_id);
    }

    /**
     * 第三方支付
     */
    public void webPay(String goods_id) {
        // Without a gateway URL nothing opens, and no feedback is shown.
        if (palChannelBean.getGateway() == null || TextUtils.isEmpty(palChannelBean.getGateway())) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, XPDLC_WebViewActivity.class);
        intent.putExtra("title", palChannelBean.getTitle());
        // goods_id is added with "?" or "&" depending on whether the gateway already has a query,
        // and each common parameter follows with "&"; for example, gateway "G" with goods 9 and
        // one parameter k=v becomes "G?goods_id=9&k=v".
        StringBuilder url = new StringBuilder(palChannelBean.getGateway());
        if (palChannelBean.getGateway().contains("?")) {
            url.append("&goods_id=").append(goods_id);
        } else {
            url.append("?goods_id=").append(goods_id);
        }
        XPDLC_ReaderParams Params = new XPDLC_ReaderParams(activity);
        Map<String, String> paramsJsonMap = Params.generateParamsJson2();
        if (paramsJsonMap != null && !paramsJsonMap.isEmpty()) {
            for (String key : paramsJsonMap.keySet()) {
                url.append("&").append(key).append("=").append(paramsJsonMap.get(key));
            }
        }
        intent.putExtra("url", url.toString());
        // Only type 2 sets the external-browser flag; type 4 opens without it.
        if (palChannelBean.getPay_type() == 2) {
            intent.putExtra("is_otherBrowser", true); //外部浏览器打开
        }
        intent.putExtra("pay_gateway", palChannelBean.getPay_type()).putExtra("isdown", isdown)
                .putExtra("novel_id", novel_id).putExtra("novel_type", novel_type);
        startActivity(intent);
    }


    /**
     * 谷歌支付
     */
    public void payGood(XPDLC_PayBeen.ItemsBean itemsBean) {
        // Unavailable Play services and an item missing either id produce the same error toast.
        if (XPDLC_GoogleBillingUtil.isGooglePlayServicesAvailable(activity)) { //增加判断
            if (itemsBean == null || TextUtils.isEmpty(itemsBean.goods_id) || TextUtils.isEmpty(itemsBean.google_id)) {
                XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.app_google_login_error));
            } else {
                PayGood(itemsBean);
            }
        } else {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.app_google_login_error));
        }
    }

    public void PayGood(XPDLC_PayBeen.ItemsBean itemsBean) {
        // The wait dialog stays up until a purchase callback, showPurchaseFailDialog or a
        // limit-check error dismisses it.
        XPDLC_WaitDialogUtils.showDialog(activity, 1);
        //限购商品先向服务器校验
        if (!itemsBean.is_limit) {
            googleBillingUtil.purchaseInApp(activity, itemsBean); //谷歌支付
        } else {
            XPDLC_ReaderParams Params = new XPDLC_ReaderParams(activity);
            Params.putExtraParams("goods_id", itemsBean.goods_id);
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/limit-check", Params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String dataResult) {
                    // On any reply, "@uid#goods_id" is appended to the stored "is_limit" string
                    // before billing starts; for example, an empty value with uid 5 and goods 12
                    // becomes "@5#12", and buying goods 13 next gives "@5#12@5#13".
                    String is_limit = XPDLC_ShareUtils.getString(activity, "is_limit", "");
                    String formatToday = XPDLC_UserUtils.getUID(activity) + "#" + itemsBean.goods_id;
                    is_limit = is_limit + "@" + formatToday;
                    XPDLC_ShareUtils.putString(activity, "is_limit", is_limit);
                    googleBillingUtil.purchaseInApp(activity, itemsBean); //谷歌支付
                }

                @Override
                public void onErrorResponse(String error) {
                    // A failed check only closes the wait dialog, and no purchase starts.
                    XPDLC_WaitDialogUtils.dismissDialog();
                }
            });
        }
    }


    /**
     * 点击计数
     */
    private void PayClick(String goods_id) {
        // Sent with no listener, so its result is neither awaited nor handled.
        XPDLC_ReaderParams Params = new XPDLC_ReaderParams(activity);
        Params.putExtraParams("goods_id", goods_id);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/click", Params.generateParamsJson(), null);
    }


    /**
     * 上报统计事件
     */
    public void payEvent(String event, Purchase purchase) {
        // Needs itemsBean and palChannelBean to be non-null. The price string must parse as a
        // double, otherwise Double.parseDouble throws NumberFormatException. product_type is 1 for
        // coins, 2 for VIP and 3 for any other screen.
        Map<String, Object> params = new HashMap<>();
        params.put("novel_type", novel_type);
        params.put("novel_id", novel_id);
        params.put("source", isdown ? 3 : (novel_id != 0 ? 2 : 1));
        if (activity instanceof XPDLC_RechargeActivity) {
            params.put("product_type", 1);
        } else if (activity instanceof XPDLC_VipRechargeActivity) {
            params.put("product_type", 2);
        } else {
            params.put("product_type", 3);
        }
        params.put("product_id", itemsBean.google_id); // 使用谷歌商品id
        // Channel 1 is reported as gateway 2, and other channels keep their own number, so 4 stays
        // 4.
        params.put("pay_gateway", palChannelBean.getPay_type() == 1 ? 2 : palChannelBean.getPay_type());
        params.put("price", Double.parseDouble(itemsBean.getPrice()));
        if (purchase != null) {
            params.put("CONTENT_ID", purchase.getOrderId());  //谷歌订单id
            params.put("CONTENT", purchase.getOriginalJson()); //订单信息，json格式
        }
        XPDLC_EventReportUtils.EventReport(activity, event, params);
    }

    //取消订单弹窗
    private XPDLC_UserCancelPayDialog userCancelPayDialog;
    /**
     * Filled by loadCancelPopup; while it is null, showPurchaseFailDialog shows no popup.
     */
    private XPDLC_UserCancelPayModel userCancelPayModel;
    /**
     * True while a purchase is being posted to the server; any further success callback in that
     * window only closes the wait dialog.
     */
    private boolean startHttp;

    /**
     * 加载取消订单弹窗数据
     */
    protected void loadCancelPopup() {
        // Errors are ignored, so the model stays null and failures show no cancel popup.
        XPDLC_ReaderParams Params = new XPDLC_ReaderParams(activity);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/cancel-popup", Params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String dataResult) {
                userCancelPayModel = gson.fromJson(dataResult, XPDLC_UserCancelPayModel.class);
            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }

    /**
     * 购买失败弹框，错误码7为重复购买
     */
    protected void showPurchaseFailDialog(int error, Purchase purchase) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) { //防界面为空
            return;
        }
        // Dialog and popup work is moved to the main thread before it touches any views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XPDLC_WaitDialogUtils.dismissDialog();
                // In Play Billing, code 7 means the item is already owned, so the history is
                // replayed to credit the earlier purchase; subscription items restore silently
                // because isSilent is taken from is_sub.
                if (error == 7) {  //重复购买，去服务器查询历史补单
                    if (itemsBean != null) {
                        queryPurchaseHistoryAsync(isSubscription, itemsBean.is_sub == 1); //查询本地订单恢复
                    }
                }
                if (userCancelPayModel != null && itemsBean != null) { //防崩溃
                    // For code 7 the restore replaces the popup. The server-failure path passes
                    // 500, which does show the popup.
                    if (error == 7) { //重复购买时候，不要在弹窗了
                        return;
                    }
                    userCancelPayDialog = new XPDLC_UserCancelPayDialog(error, activity, userCancelPayModel, purchase, itemsBean);
                    userCancelPayDialog.setAnimationStyle(R.style.AnimBottom);// 设置弹窗动画效果
                    userCancelPayDialog.showAtLocation(new View(activity), Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed while the cancel popup is open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (userCancelPayDialog != null && userCancelPayDialog.isShowing()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are not passed to the screen while the popup is open.
        if (userCancelPayDialog != null && userCancelPayDialog.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Detaches the billing helper's listeners before the screen is left by back press.
        XPDLC_GoogleBillingUtil.cleanListener();
        super.onBackPressed();
    }


    /**
     * isRestore blocks overlapping restores. queryCount counts server replies in the current
     * batch, and hasHisOrder records whether any of them succeeded.
     */
    private boolean isRestore = false;
    private int queryCount = 0;
    private boolean hasHisOrder = false;

    /**
     * 查询购买历史，isSub 为 true 查询订阅商品，isSilent 为 true 时静默查询
     */
    public void queryPurchaseHistoryAsync(boolean isSub, boolean isSilent) {
        // Offline calls return without a dialog or toast and leave isRestore unchanged.
        if (!XPDLC_InternetUtils.internett(activity)) {//手动网络判断
            return;
        }
        // Silent restores are skipped for logged-out users, while interactive ones go through the
        // login check below.
        if (isSilent && !XPDLC_UserUtils.isLogin(activity)) {
            return;
        }

        if (!isSilent) {//请求门槛
            if (!XPDLC_LoginUtils.goToLogin(activity)) {
                return;
            }
        }
        if (isRestore) {
            return;
        }
        //页面初始化
        queryCount = 0;
        hasHisOrder = false;
        isRestore = true;
        // If the Play services check fails or the helper is missing, the flag is cleared at once
        // so a later restore can run, and only interactive calls show an error.
        if (XPDLC_SystemUtil.isCheckGooglePlayServices(this) && googleBillingUtil != null) {
            if (!isSilent) {
                XPDLC_WaitDialogUtils.showDialog(activity, 1);
                //超时提示
                XPDLC_MyToast.setDelayedHandle(20000, () -> {
                    setTips(true, true);
                });
            }
            queryPurchaseHistory(isSub, isSilent);

        } else {
            isRestore = false;
            if (!isSilent) {
                XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.app_google_login_error));
            }
        }
    }

    /**
     * 列表去请求
     */
    private void queryPurchaseHistory(boolean isSub, boolean isSilent) {
        // Results are moved to the main thread before any state or view is touched.
        googleBillingUtil.queryPurchaseHistoryAsync(isSub, new XPDLC_GoogleBillingUtil.MyPurchaseHistoryPurchaseListener() {
            @Override
            public void onSuccess(List<Purchase> purchaseHistoryRecordList) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each non-null record is posted separately and only its first SKU is
                        // used; size counts the whole list and is passed along so the replies can
                        // detect the end of the batch.
                        if (purchaseHistoryRecordList != null && !purchaseHistoryRecordList.isEmpty()) {
                            int size = purchaseHistoryRecordList.size();
                            for (Purchase purchaseHistoryRecord : purchaseHistoryRecordList
                            ) {
                                if (purchaseHistoryRecord != null) {
                                    purchaseHistoryRecord(isSilent, isSub, purchaseHistoryRecord, purchaseHistoryRecord.getPurchaseTime(), purchaseHistoryRecord.getSkus().get(0), purchaseHistoryRecord.getPurchaseToken(), size);
                                }
                            }
                            //防死单
                            isRestore = false;
                        } else {
                            // An empty history closes the dialog and shows the no-orders toast
                            // only for interactive calls.
                            setTips(false, !isSilent);
                        }
                    }
                });
            }

            @Override
            public void onFire() {
                // A failed history query is handled the same way as an empty one.
                setTips(false, !isSilent);
            }
        });

    }

    /**
     * 请求
     */
    private void purchaseHistoryRecord(boolean isSilent, boolean isSub, Purchase purchaseHistoryRecord, long purchase_time, String productId, String productToken, int size) {
        // The purchase time is formatted in the device time zone, for example "2023-…" style
        // "yyyy-MM-dd HH:mm:ss"; if formatting throws, pay_time is sent as an empty string.
        if (!TextUtils.isEmpty(productId)) {
            String pay_time_ = "";
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date();
                date.setTime(purchase_time);
                pay_time_ = simpleDateFormat.format(date);
            } catch (Exception ignored) {

            }
            XPDLC_ReaderParams Params = new XPDLC_ReaderParams(activity);
            Params.putExtraParams("pay_time", pay_time_);
            if (productId != null) {
                Params.putExtraParams("productId", productId);
            }
            Params.putExtraParams("productToken", productToken);
            // isMain marks the request as an automatic submit with "1" and a manual one with "0".
            Params.putExtraParams("autocommit", isMain ? "1" : "0"); //自动上传转为 1,非自动上传0
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(isSilent, activity, "/pay/google-pay", Params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String dataResult) {
                    // Each accepted record refreshes the screen and then counts toward the batch;
                    // for example, with 3 records replying ok, fail, ok, the third reply brings
                    // queryCount to 3 and setTips closes up without a toast.
                    XPDLC_GoPay.paySuccess(false, activity, null, null); //刷新界面
                    hasHisOrder = true;
                    queryCount++;
                    if (size == queryCount) {
                        setTips(false, false);
                    }
                    //上报，消耗
                    if (purchaseHistoryRecord != null) {
                        // The purchase is consumed or acknowledged only after the server accepted
                        // it.
                        googleBillingUtil.ConsumeAsyncAcknowledgePurchase(purchaseHistoryRecord, isSub);
                    }
                }

                @Override
                public void onErrorResponse(String error) { //失败
                    // Failures count too, so the batch still ends; the toast appears only if no
                    // record succeeded and the call was interactive.
                    queryCount++;
                    if (size == queryCount) {
                        if (!hasHisOrder) { //有订单补上时不提示
                            setTips(false, !isSilent);
                        }
                    }
                }

            });
        }
    }


    /***
     * 修复订单提醒
     */
    public void setTips(boolean onUiThread, boolean isOpen_Toast) {
        // This is the single cleanup point for a restore: it clears the flag and the dialog, and
        // onUiThread decides whether the toast is shown directly or posted to the main thread.
        isRestore = false; //防死单
        XPDLC_WaitDialogUtils.dismissDialog(); //有使用上下文，此处集中处理
        if (activity != null && !(activity.isFinishing() || activity.isDestroyed()) && isOpen_Toast) {
            if (onUiThread) {
                XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.Recharge_no_restore_list));
            } else {
                activity.runOnUiThread(() -> XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.Recharge_no_restore_list)));
            }
        }
    }


    /**
     * 粘贴数据
     */
    public void RefreshItemsBeanList(List<XPDLC_PayBeen.ItemsBean> itemsBean, int defaultPosition) {
        // Clearing and refilling keeps the list object that the adapters hold; a null argument
        // leaves the list empty, and the default item is then selected without paying.
        payListBeanList.clear();//刷新合理
        if (itemsBean != null) {
            payListBeanList.addAll(itemsBean);
        }
        RefreshItemBeen(defaultPosition, false);
    }

    /**
     * 动态刷新ItemBean
     */
    public void RefreshItemBeen(int position, boolean isGoPay) {
        // The selection is updated before notifying, and only the first adapter found, in the
        // order vip, coins, month card, is refreshed.
        clickItem(position, isGoPay); //必须传递
        if (vipRechargeAdapter != null) {
            vipRechargeAdapter.notifyDataSetChanged();
        } else if (coinsRechargeAdapter != null) {
            coinsRechargeAdapter.notifyDataSetChanged();
        } else if (monthCardAdapter != null) {
            monthCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 支付渠道点击
     */
    public void clickItemChannel(int position) {
        // An out-of-range index falls back to 0; for example, a tap on index 3 with 2 channels
        // selects the first one. An empty list sets palChannelBean to null.
        if (palChannelBeanList.isEmpty()) {
            palChannelBean = null;
        } else {
            if (position < palChannelBeanList.size()) {
                rechargeChannelAdapter.oldPosition = position;
            } else {
                rechargeChannelAdapter.oldPosition = 0;//默认处理 默认为0
            }
            palChannelBean = palChannelBeanList.get(rechargeChannelAdapter.oldPosition);
        }
        rechargeChannelAdapter.notifyDataSetChanged();
    }

    /**
     * 点击价格档
     *
     * @param isGoPay true 点击支付-》 走下的支付流程  isGoPay： false 不走
     */
    public void clickItem(int position, boolean isGoPay) {
        // With no products loaded, the current selection is left unchanged.
        if (payListBeanList.isEmpty()) { //未查询到，商品
            return;
        }
        // An out-of-range position falls back to the first item; for example, 5 with 3 items
        // becomes 0.
        if (position >= (payListBeanList.size())) {
            position = 0; //重置为0
        }
        if (vipRechargeAdapter != null) {
            vipRechargeAdapter.oldPosition = position;
        } else if (coinsRechargeAdapter != null) {
            coinsRechargeAdapter.oldPosition = position;
        } else if (monthCardAdapter != null) {
            monthCardAdapter.oldPosition = position;
        }
        itemsBean = payListBeanList.get(position);//当前选择商品
        // The novel context is stamped onto the item so the later order carries it.
        itemsBean.novel_id = novel_id;
        itemsBean.novel_type = novel_type;
        //填充支付渠道
        palChannelBeanList.clear();//刷新合理
        if (itemsBean.pal_channel != null && !itemsBean.pal_channel.isEmpty()) {
            palChannelBeanList.addAll(itemsBean.pal_channel);
        }
        // The previous channel index is kept across item switches and is clamped to 0 when the new
        // item has fewer channels.
        clickItemChannel(rechargeChannelAdapter.oldPosition);
        // When paying directly, the price label is not updated.
        if (isGoPay) {
            payGood();
        } else {
            String sb = itemsBean.getFat_price();
            if (monthCardAdapter != null) { //包月需要截取显示
                // Month card prices are cut at the last "/", so "4.99/month" shows "4.99"; the
                // price must contain "/", because substring throws on index -1.
                int endPosition = sb.lastIndexOf("/");
                sb = sb.substring(0, endPosition);
            }
            new XPDLC_TextStyleUtils(activity, XPDLC_SizeAnmotionTextview.set$(sb), pay_recharge_tv).setRelativeSizeSpan(.9f, 0, 1).setSpanner(); //价格
        }
    }

    @Override
    protected void onRestart() {
        // Reloads the screen data when the user comes back, except on isMain screens.
        super.onRestart();
        if (!isMain) {//通知初始渠道
            initData();
        }
    }

    //刷新钱包
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPay(XPDLC_RefreshMine adjustText) {
        // Delivered on the main thread, and ignored once the screen is finishing or destroyed.
        if (activity != null && !(activity.isFinishing() || activity.isDestroyed())) {
            if (!isMain) {
                initData();//通知初始渠道
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog still open for this activity.
        XPDLC_WaitDialogUtils.dismissDialog();
    }

    /**
     * Handles results from Google Play purchases started by PayGood.
     */
    private class MyOnPurchaseFinishedListener implements XPDLC_GoogleBillingUtil.OnPurchaseFinishedListener { //支付

        @Override
        public void onPurchaseSuccess(final Purchase purchase) {
            if (purchase != null) {
                // Duplicate success callbacks, or a success with no selected item, only close the
                // dialog.
                if (startHttp || itemsBean == null) {//重复调用，关闭支付统一处理
                    XPDLC_WaitDialogUtils.dismissDialog();
                    return;
                }
                //提交上传谷歌数据
                startHttp = true;
                XPDLC_WaitDialogUtils.showDialog(activity); //阻挡界面
                //核销
                XPDLC_GoPay.httpPayOrder(activity, purchase, itemsBean, new XPDLC_GoPay.UpPay() {
                    @Override
                    public void payResult(String message, boolean code) {
                        startHttp = false;
                        XPDLC_WaitDialogUtils.dismissDialog();
                        if (code) { //成功
                            payEvent("writeoff_successed", purchase);
                            XPDLC_MyToast.ToashSuccess(activity, message);
                        } else {//后台失败，视为核销失败
                            showPurchaseFailDialog(500, purchase);
                            payEvent("recharge_failed", purchase);
                            XPDLC_MyToast.ToashError(activity, message);
                        }
                        //不管服务器响应成功与否，都去请求消耗
                        googleBillingUtil.ConsumeAsyncAcknowledgePurchase(purchase, itemsBean.is_sub == 1 ? true : false);

                    }
                });
                // Reported as soon as the server call has started, before its result is known.
                payEvent("recharge_succeeded", purchase);
            } else {
                XPDLC_WaitDialogUtils.dismissDialog();//支付失败，关闭支付
            }
        }

        @Override
        public void onPurchaseFail(int error, Purchase purchase) {//支付失败，取消支付
            // Shows the failure or cancel handling, then reports the failed recharge.
            showPurchaseFailDialog(error, purchase);
            payEvent("recharge_failed", purchase);
        }

        @Override
        public void onPurchaseError() {
            // Only closes the wait dialog.
            XPDLC_WaitDialogUtils.dismissDialog();
        }
    }

    /**
     * All three product-query callbacks are left empty here.
     */
    private class MyOnQueryFinishedListener implements XPDLC_GoogleBillingUtil.OnQueryFinishedListener {

        @Override
        public void onQueryError() {
        }

        @Override
        public void onQueryFail(int error) {
        }

        @Override
        public void onQuerySuccess(String sku, List<SkuDetails> skuDetails) {
        }
    }

    /**
     * Called by the billing helper after startConnection, which initPlay calls.
     */
    private class MyOnStartSetupFinishedListener implements XPDLC_GoogleBillingUtil.OnStartSetupFinishedListener {
        @Override
        public void onSetupSuccess() {
            //处理漏单
            if (isMain || isSubscription) {
                queryPurchaseHistoryAsync(false, true);
            } else {
                queryPurchaseHistoryAsync(false, false);
            }
        }

        @Override
        public void onSetupError() {
        }

        @Override
        public void onSetupFail(int error) {
        }
    }


    /**
     * Both click callbacks are left empty here.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    @Override
    public int initContentView() {
        return 0;
    }
}
