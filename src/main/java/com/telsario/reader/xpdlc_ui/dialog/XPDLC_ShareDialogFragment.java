/*
 * Shows a bottom sheet of share targets and, when one is tapped, hands the share bean's title,
 * text, link and image to the OnekeyShare flow for Facebook, then reports the tap as an analytics
 * event. initView builds the horizontal list and its click listener, initData fills the list and
 * sizes its items, and the callback field receives the share result. A completed share either
 * requests a reward from the server, or only shows a success toast, depending on
 * XPDLC_Constant.USE_PAY. The wait dialog shown on tap is closed either by the callback or by the
 * missing-app branch.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_BannerBottomItem;
import com.telsario.reader.xpdlc_model.XPDLC_ShareBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_ShareOptionAdapter;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class XPDLC_ShareDialogFragment extends XPDLC_BaseDialogFragment {
    @BindView(R.id.dialog_share_layout)
    LinearLayout linearLayout;
    @BindView(R.id.dialog_share_recyclerView)
    RecyclerView recyclerView;
    /**
     * Content passed to the share flow; it stays null when the fragment is built through the
     * no-arg constructor, and then a tap only closes the dialog.
     */
    private XPDLC_ShareBean shareBean;

    /**
     * Stored as long but filled from the int constructor argument; it is sent as novel_type only
     * when novel_id is non-zero.
     */
    private long type;
    /**
     * Zero means the app itself is shared rather than a novel, which picks the event name and
     * leaves the novel fields out of the report.
     */
    private long novel_id;
    /**
     * Screen width in pixels, read once at construction and used by initData to size each option.
     */
    private int mWidth;

    private XPDLC_ShareOptionAdapter shareOptionAdapter;
    private List<XPDLC_BannerBottomItem> bannerBottomItems;
    /**
     * Kept so the result callback can close the progress dialog opened on tap.
     */
    private XPDLC_WaitDialog waitDialog;
    public XPDLC_ShareDialogFragment(){}

    /**
     * Gravity.BOTTOM anchors the sheet to the screen bottom. Values set here are lost if the
     * framework recreates the fragment through the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public XPDLC_ShareDialogFragment(FragmentActivity activity, XPDLC_ShareBean shareBean, long novel_id, int type) {
        super(Gravity.BOTTOM, activity);
        this.activity = activity;
        this.shareBean = shareBean;
        this.novel_id = novel_id;
        this.type = type;
        mWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_share_xpdlc;
    }

    @Override
    public void initInfo(String key) {

    }

    @Override
    public void initView() {
        // The adapter holds this same list, so initData can refill it and call
        // notifyDataSetChanged without replacing the adapter.
        bannerBottomItems = new ArrayList<>();
        linearLayout.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 8, 8, 0, 0
                , XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        shareOptionAdapter = new XPDLC_ShareOptionAdapter(bannerBottomItems, activity);
        recyclerView.setAdapter(shareOptionAdapter);
        shareOptionAdapter.setOnShareOptionListener(new XPDLC_ShareOptionAdapter.OnShareOptionListener() {
            @Override
            public void onClick(String msg) {
                // msg is the key string of the tapped item, "facebook" for the entry added by
                // addFaceBook. Without a share bean nothing is shared or reported, but the dialog
                // still closes below.
                if (shareBean != null) {
                    waitDialog = XPDLC_WaitDialogUtils.showDialog(activity);
                    if (msg.equals("facebook")) {
                        // The package check keeps the share flow from opening when the Facebook
                        // app is absent; the wait dialog is then closed right away because the
                        // share flow was never started.
                        if (XPDLC_SystemUtil.checkAppInstalled(activity, "com.facebook.katana")) {
                            getMobShare(shareBean).show(activity);
                        } else {
                            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.share_fail_no_app));
                            XPDLC_WaitDialogUtils.dismissDialog();
                        }
                    }
                    // The report goes out for every tap with a share bean, even when the share did
                    // not start. For example, novel_id 42 and type 1 give event share_novel with
                    // novel_id, novel_type and plateform, while novel_id 0 gives share_app with
                    // plateform alone.
                    Map<String, Object> param = new HashMap<>();
                    if (novel_id != 0) {
                        param.put("novel_id", novel_id);
                        param.put("novel_type", type);
                    }
                    param.put("plateform", msg);
                    XPDLC_EventReportUtils.EventReport(activity, novel_id != 0 ? "share_novel" : "share_app", param);
                }
                // Closes the sheet right after starting the share; the outcome arrives later
                // through callback.
                dismissAllowingStateLoss();
            }
        });
    }

    @OnClick(R.id.dialog_share_close)
    public void onClickOption(View view){
        dismissAllowingStateLoss();
    }

    @Override
    public void initData() {
        // Clearing first keeps repeated initData calls from stacking duplicate entries.
        if (!bannerBottomItems.isEmpty()){
            bannerBottomItems.clear();
        }
        // Exactly one item is added after the clear, so the else branch below is the one taken.
        addFaceBook();
        if (!bannerBottomItems.isEmpty()) {
            int width = 0;
            // Above four items the row scrolls with fixed-width cells, e.g. a 1080 px screen gives
            // 10800 / 47 = 229 px per item by integer division. Otherwise the row gets 10 dp side
            // margins and the rest is split evenly, e.g. 1080 px minus 60 px (20 dp at density 3)
            // over one item gives 1020 px.
            if (bannerBottomItems.size() > 4) {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                // Item width that leaves 4.7 items visible in the scrolling row
                width = mWidth * 10 / (10 * 4 + 7);
            } else {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.leftMargin = layoutParams.rightMargin = XPDLC_ImageUtil.dp2px(activity, 10);
                recyclerView.setLayoutParams(layoutParams);
                width = (mWidth - XPDLC_ImageUtil.dp2px(activity, 20)) / bannerBottomItems.size();
            }
            shareOptionAdapter.setWidth(width);
        }
        // Runs even when the list stayed empty, so the adapter always matches the list contents.
        shareOptionAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a share request fixed to Facebook; the link serves as both title link and content
     * URL, and callback receives the outcome.
     */
    private OnekeyShare getMobShare(XPDLC_ShareBean shareBean){
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(Facebook.NAME);
        oks.setTitle(shareBean.title);
        oks.setText(shareBean.desc);
        oks.setTitleUrl(shareBean.link);
        oks.setImageUrl(shareBean.imgUrl);
        oks.setUrl(shareBean.link);
        oks.setCallback(callback);
        return oks;
    }

    private void addFaceBook(){
        bannerBottomItems.add(new XPDLC_BannerBottomItem(XPDLC_LanguageUtil.getString(activity, R.string.share_facebook), R.mipmap.ic_share_facebook, "facebook"));
    }

    /**
     * Asks the server for the share reward. Error responses are ignored; on success the dialog
     * closes and the server's "tip" text is shown.
     */
    private void ShareCompleteToSendHttp(){
        XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/share-reward", readerParams.generateParamsJson(),
                new XPDLC_HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String result) {

                    }

                    @Override
                    public void onResponse(String result) {
                        dismissAllowingStateLoss();
                        try {
                            JSONObject object = new JSONObject(result);
                            // getString throws when "tip" is missing, so then neither the event
                            // below nor the toast happens; the exception is only printed.
                            String tip = object.getString("tip");
                            // Notifies EventBus subscribers of XPDLC_RefreshMine, with the code 3.
                            EventBus.getDefault().post(new XPDLC_RefreshMine(3));
                            XPDLC_MyToast.ToashSuccess(activity, tip);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives the result of the share started in the click listener; each of the three outcomes
     * shows a message, closes the wait dialog and dismisses this sheet.
     */
    public PlatformActionListener callback = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // With USE_PAY on, the success message comes from the reward response instead of the
            // local string.
            if (XPDLC_Constant.USE_PAY) {
                ShareCompleteToSendHttp();
            }else {
                XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.share_success));
            }
            waitDialog.dismissDialog();
            dismissAllowingStateLoss();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.share_fail));
            waitDialog.dismissDialog();
            dismissAllowingStateLoss();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.share_cancel));
            waitDialog.dismissDialog();
            dismissAllowingStateLoss();
        }
    };
}
