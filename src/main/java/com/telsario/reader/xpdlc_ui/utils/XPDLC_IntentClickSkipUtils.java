/*
 * Turns a numeric action code from banners, pushes or menu items into navigation. Most codes build
 * an Intent aimed at an activity, with extras, for the caller to start. Other codes act at once
 * and return null: they open an external browser, share, show edit dialogs, post an EventBus event
 * or copy text. Every call to BannerPushSkip goes through a shared static click gate first. The
 * nickname, gender, Google and Facebook actions hand their results to the static
 * userInfoSkipInterface, which the caller assigns.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ToStore;
import com.telsario.reader.xpdlc_model.XPDLC_AppUpdate;
import com.telsario.reader.xpdlc_model.XPDLC_UserInfoSkipInterface;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_AboutUsActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BindPhoneActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackPostActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MonthCardInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_RechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SettingActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_TaskCenterActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_UserInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_UserOutActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_VipRechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_WebViewActivity;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_BottomMenuDialog;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_SetCodeDialog;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_MyShare;
import com.telsario.reader.xpdlc_utils.XPDLC_RegularUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.webUtils.XPDLC_WebJsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理图片链接点击、消息中心等跳转通用工具类
 */

public class XPDLC_IntentClickSkipUtils {
    /**
     * Action codes matched by the switch in BannerPushSkip. ACTION_APP, ACTION_AD_GOOGLE,
     * ACTION_VIP_LIST, ACTION_RECHARGE_RECORD and any unlisted number reach the default branch and
     * yield null.
     */
    public static final int ACTION_BOOK = 1;//书本
    public static final int ACTION_COMIC = 2;//漫画
    public static final int ACTION_BROWSER_IN = 3;//内置浏览器
    public static final int ACTION_BROWSER_OUT = 4;//外部浏览器
    public static final int ACTION_TAG = 5;//标签页面
    public static final int ACTION_APP = 6;//App
    public static final int ACTION_CATEGORY = 7;//分类
    public static final int ACTION_RECOMMEND = 8;//推荐
    public static final int ACTION_RANK = 9;//排行榜
    public static final int ACTION_FREE = 10;//免费
    public static final int ACTION_AD_GOOGLE = 12;//ad三方
    public static final int ACTION_TASK_PAGE = 15;//任务
    public static final int ACTION_RECHARGE = 16;//充值
    public static final int ACTION_VIP = 17;//vip
    public static final int ACTION_FEEDBACK = 18;//问题反馈
    public static final int ACTION_SET = 19;//应用设置
    public static final int ACTION_MONTH_CARD = 20;//月卡界面
    public static final int ACTION_INVITE = 24;//邀请
    public static final int ACTION_REWARD_HISTORY = 25;//奖励记录
    public static final int ACTION_READ_HISTORY = 26;//阅读历史
    public static final int ACTION_DOWN_RECORD = 27;//下载记录
    public static final int ACTION_MINE_COMMENT = 28;//我的评论
    public static final int ACTION_ABOUT_US = 29;//关于我们
    public static final int ACTION_USERINFO_AVATAR = 30;//用户中心修改头像
    public static final int ACTION_USERINFO_NICKNAME = 31;//用户中心修改昵称
    public static final int ACTION_USERINFO_GENDER = 32;//用户中心修改性别
    public static final int ACTION_BIND_EMAIL = 33;//用户中心绑定邮箱
    public static final int ACTION_USERINFO_GOOGLE = 34;//google绑定
    public static final int ACTION_USERINFO_FACEBOOK = 35;//fb绑定
    public static final int ACTION_USERINFO_CANCEL_ACCOUNT = 36;//注销账号
    public static final int ACTION_FINISH_USERINFO = 37;//完善个人信息
    public static final int ACTION_GOTO_ADD_BOOKSHELF = 38;//去加入书架
    public static final int ACTION_GOTO_ADD_READ_BOOK = 39;//去加入阅读小说
    public static final int ACTION_SHARE = 40;//分享
    public static final int ACTION_GOTO_ADD_COMMENT_BOOK = 41;//去加入评论阅读小说
    public static final int ACTION_RECEIVE_COINS = 42;//领取金币
    public static final int ACTION_ABOUT_COPY_EMAIL = 43;//发送邮件
    public static final int ACTION_ABOUT_COPY_PHONE = 44;//复制电话
    public static final int ACTION_GOLD_DETAIL = 45;//金币明细
    public static final int ACTION_MONEY_DETAIL = 46;//资金流水
    public static final int ACTION_MESSAGE_LIST = 100;//消息中心
    public static final int ACTION_VIP_LIST = 101;
    public static final int ACTION_RECHARGE_RECORD = 166;//充值记录


    /**
     * Time in milliseconds of the last click that was accepted. It is shared by every caller of
     * BannerPushSkip, so a click on one screen can block a click on another for 400 ms.
     */
    public static long ClickTime = 0;
    /**
     * Receives the results of the nickname, gender, Google and Facebook actions through
     * handleOver. It is never assigned here.
     */
    public static XPDLC_UserInfoSkipInterface userInfoSkipInterface;

    /**
     * @return 判断是否重复点击
     */
    private static boolean againClick() {
        // Only accepted clicks update ClickTime, so a burst is measured from its first accepted
        // click. For example, clicks at 1000 and 1400 ms give a gap of 400, which is rejected
        // because the bound is inclusive. A click at 1401 ms is accepted.
        long time = System.currentTimeMillis();
        if ((time - ClickTime) <= 400) {
            return true;
        }
        ClickTime = time;
        return false;
    }

    /**
     * xpdlc 通用处理封装法
     */
    public static Intent BannerPushSkip(Context mContext, int xpdlc_action, String xpdlc_index_id, int xpdlc_type, String title) {
        // Passes finish=false, so the go-to-store actions also finish the calling activity.
        return BannerPushSkip(mContext, xpdlc_action, xpdlc_index_id, xpdlc_type, title, false);
    }

    /**
     * xpdlc 通用处理封装法
     */
    public static Intent BannerPushSkip(Context mContext, int xpdlc_action, String xpdlc_index_id, int xpdlc_type, String title, boolean finish) {
        // A rejected duplicate click returns null before anything is logged, so callers must
        // expect null here as well as from the direct actions.
        if (againClick()) return null;

        XPDLC_MyToast.Log("http1BannerPushSkip", xpdlc_action + "  " + xpdlc_index_id + "  " + xpdlc_type + "  " + title);
        Intent intent = new Intent();
        switch (xpdlc_action) {
            case ACTION_BOOK:
                // A non-numeric id leaves book_id at 0 rather than throwing.
                long book_id = 0;
                if (XPDLC_RegularUtils.isNumber(xpdlc_index_id)) book_id = Long.parseLong(xpdlc_index_id);
                intent.setClass(mContext, XPDLC_BookInfoActivity.class);
                intent.putExtra("book_id", book_id);
                break;
            case ACTION_COMIC:
                long comic_id = 0;
                if (XPDLC_RegularUtils.isNumber(xpdlc_index_id)) comic_id = Long.parseLong(xpdlc_index_id);
                intent.setClass(mContext, XPDLC_ComicInfoActivity.class);
                intent.putExtra("comic_id", comic_id);
                break;
            case ACTION_BROWSER_IN:
                intent.setClass(mContext, XPDLC_WebViewActivity.class);
                intent.putExtra("url", xpdlc_index_id);
                break;
            case ACTION_BROWSER_OUT:
                XPDLC_WebJsEvent.openOutWeb(mContext, xpdlc_index_id, false);
                return null;
            // This is a fall-through chain. RANK sets is_ranking and then is_free=false. FREE sets
            // only is_free=true. All three cases reach RECOMMEND, which sets the class and the
            // shared extras. RECOMMEND on its own gets neither flag.
            case ACTION_RANK:
                intent.putExtra("is_ranking", true);
            case ACTION_FREE:
                // 排行榜不是免费页面
                intent.putExtra("is_free", xpdlc_action == ACTION_FREE);
            case ACTION_RECOMMEND:
                intent.setClass(mContext, XPDLC_BaseOptionActivity.class);
                intent.putExtra("OPTION", xpdlc_action);
                intent.putExtra("productType", xpdlc_type);
                intent.putExtra("recommend_name", title);
                intent.putExtra("recommend_id", xpdlc_index_id);
                break;
            case ACTION_ABOUT_US:
                intent.setClass(mContext, XPDLC_AboutUsActivity.class);
                break;
            case ACTION_BIND_EMAIL:
                intent.setClass(mContext, XPDLC_BindPhoneActivity.class);
                intent.putExtra("type",1);
                break;
            // CATEGORY falls through TAG and the record cases. With id "7" it gets cat=7,
            // tag_id="7" and Extra, plus OPTION=7. TAG gets only tag_id and Extra.
            case ACTION_CATEGORY://cat
                if (!xpdlc_index_id.isEmpty() && XPDLC_RegularUtils.isNumber(xpdlc_index_id))
                    intent.putExtra("cat", Integer.parseInt(xpdlc_index_id));
            case ACTION_TAG:
                intent.putExtra("tag_id", xpdlc_index_id);
            case ACTION_REWARD_HISTORY:
            case ACTION_READ_HISTORY:
            case ACTION_DOWN_RECORD:
            case ACTION_MINE_COMMENT:
            case ACTION_MONEY_DETAIL:
            case ACTION_GOLD_DETAIL:
            case ACTION_MESSAGE_LIST:
                // Extra is true only for type 1. Any other type, including 0, gives false.
                if (xpdlc_type == 1) {
                    intent.putExtra("Extra", true);
                } else {
                    intent.putExtra("Extra", false);
                }
                intent.setClass(mContext, XPDLC_BaseOptionActivity.class);
                intent.putExtra("OPTION", xpdlc_action);
                break;
            case ACTION_TASK_PAGE:
                intent.setClass(mContext, XPDLC_TaskCenterActivity.class);
                break;
            case ACTION_RECHARGE:
                intent.setClass(mContext, XPDLC_RechargeActivity.class);
                break;
            case ACTION_VIP:
                intent.setClass(mContext, XPDLC_VipRechargeActivity.class);
                break;
            case ACTION_SET:
                intent.setClass(mContext, XPDLC_SettingActivity.class);
                break;
            case ACTION_MONTH_CARD:
                intent.setClass(mContext, XPDLC_MonthCardInfoActivity.class);
                break;
            case ACTION_FEEDBACK:
                intent.setClass(mContext, XPDLC_FeedBackPostActivity.class);
                break;
            case ACTION_INVITE:
            case ACTION_SHARE:
                // This case and the other direct actions below cast mContext, so it must be an
                // Activity, or a FragmentActivity for the user-info cases.
                new XPDLC_MyShare((Activity) mContext).ShareAPP();
                return null;
            case ACTION_USERINFO_AVATAR:
                updateAvatar((FragmentActivity) mContext);
                return null;
            case ACTION_USERINFO_NICKNAME:
                updateName((FragmentActivity) mContext, xpdlc_index_id, userInfoSkipInterface);
                return null;
            case ACTION_USERINFO_GENDER:
                updateGender((FragmentActivity) mContext, userInfoSkipInterface);
                return null;
            case ACTION_USERINFO_GOOGLE:
                userInfoSkipInterface.handleOver(ACTION_USERINFO_GOOGLE, "");
                return null;
            case ACTION_USERINFO_FACEBOOK:
                userInfoSkipInterface.handleOver(ACTION_USERINFO_FACEBOOK, "");
                return null;
            case ACTION_FINISH_USERINFO:
                intent.setClass(mContext, XPDLC_UserInfoActivity.class);
                break;
            // This case returns before the common title step, so the title travels only as
            // "title1".
            case ACTION_USERINFO_CANCEL_ACCOUNT:
                intent.setClass(mContext, XPDLC_UserOutActivity.class);
                intent.putExtra("title1", title);
                return intent;
            case ACTION_GOTO_ADD_READ_BOOK: // 阅读书籍
            case ACTION_GOTO_ADD_BOOKSHELF: // 加入书架
            case ACTION_GOTO_ADD_COMMENT_BOOK://评论阅读小说
                // The flag is inverted in use. With finish=false, which the five-argument overload
                // passes, the calling activity is closed after posting the event. With true, the
                // activity is kept.
                EventBus.getDefault().post(new XPDLC_ToStore(0));
                if (!finish) ((Activity) mContext).finish();
                return null;
            case ACTION_RECEIVE_COINS:
                // xpdlc_type is used as the task id here. This case breaks instead of returning,
                // so the Intent returned has no class set and carries only the title extra.
                receiveCoins((Activity) mContext, xpdlc_type);
                break;
            case ACTION_ABOUT_COPY_EMAIL:
                XPDLC_SystemUtil.sendEmail((Activity) mContext, xpdlc_index_id, title);
                return null;
            case ACTION_ABOUT_COPY_PHONE:
                XPDLC_ScreenSizeUtils.getInstance(mContext).copy((Activity) mContext, xpdlc_index_id, true);
                return null;
            default:
                return null;
        }
        // intent is never null at this point. So every Intent built in the switch, except the
        // cancel-account one, gets the "title" extra when a title is supplied.
        if (title != null && intent != null)
            intent.putExtra("title", title);
        return intent;
    }

    private static void receiveCoins(Activity mContext, int id) {
        // A task id of 0 sends no request. Otherwise task_id goes to /task/receive-card-coin.
        if (id == 0) return;
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(mContext);
        params.putExtraParams("task_id", id);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(mContext, "/task/receive-card-coin", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The reply is parsed as VersionUpdateBean only to read its message for the toast.
                XPDLC_AppUpdate.VersionUpdateBean versionUpdateBean = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_AppUpdate.VersionUpdateBean.class);
                XPDLC_MyToast.ToashSuccess(mContext, versionUpdateBean.getMsg());
                // The refresh event is posted on both success and error, so listeners reload
                // whether or not the coins were granted.
                EventBus.getDefault().post(new XPDLC_RefreshMine(1)); // reloads the task centre or the welfare tab
            }

            @Override
            public void onErrorResponse(String throwable) {
                XPDLC_MyToast.ToashError(mContext, throwable);
                EventBus.getDefault().post(new XPDLC_RefreshMine(1)); // reloads the task centre or the welfare tab
            }
        });
    }

    private static void updateGender(FragmentActivity mContext, XPDLC_UserInfoSkipInterface skip1) {
        new XPDLC_BottomMenuDialog().showBottomMenuDialog(mContext,
                new String[]{XPDLC_LanguageUtil.getString(mContext, R.string.UserInfoActivity_boy),
                        XPDLC_LanguageUtil.getString(mContext, R.string.UserInfoActivity_gril)},
                new XPDLC_SCOnItemClickListener() {

                    @Override
                    public void OnItemClickListener(int section, int position, Object o) {
                        // The first item, position 0, is sent as "2" and the second, position 1,
                        // as "1". The value reaches the handler as a string.
                        skip1.handleOver(ACTION_USERINFO_GENDER, "" + (2 - position));
                    }

                    @Override
                    public void OnItemLongClickListener(int section, int position, Object o) {

                    }
                });
    }

    private static void updateName(FragmentActivity mContext, String index_id, XPDLC_UserInfoSkipInterface skip1) {
        // An empty current name is replaced by a placeholder. That placeholder then also serves as
        // the "unchanged" value compared below.
        if (TextUtils.isEmpty(index_id)) index_id = XPDLC_LanguageUtil.getString(mContext, R.string.UserInfoActivity_edit_name);
        XPDLC_SetCodeDialog dialog = new XPDLC_SetCodeDialog(mContext, XPDLC_LanguageUtil.getString(mContext, R.string.UserInfoActivity_update_name), index_id);
        // index_id may have been reassigned above, so the anonymous listener captures this
        // effectively final copy instead.
        String finalIndex_id = index_id;
        dialog.show(mContext.getSupportFragmentManager(), "XPDLC_SetCodeDialog");
        dialog.setOnVerificationSuccess(new XPDLC_SetCodeDialog.onVerificationSuccess() {
            @Override
            public void success(String msg) {
                // The dialog stays open on every error branch. Only a valid, changed name
                // dismisses it and reaches the handler.
                if (TextUtils.isEmpty(msg)) {
                    XPDLC_MyToast.ToashError(mContext, XPDLC_LanguageUtil.getString(mContext, R.string.UserInfoActivity_namenonull));
                } else if (msg.length() < 2 || msg.length() > 12) {
                    XPDLC_MyToast.ToashError(mContext, XPDLC_LanguageUtil.getString(mContext, R.string.UserInfoActivity_namesize));
                } else {
                    // This compares the edit field's current text, not msg, against the original
                    // or placeholder name.
                    if (dialog.getmSetEditCode().getText().toString().equals(finalIndex_id)) {
                        XPDLC_MyToast.ToashError(mContext, XPDLC_LanguageUtil.getString(mContext, R.string.UserInfoActivity_not_change));
                    } else {
                        dialog.dismissAllowingStateLoss();
                        skip1.handleOver(ACTION_USERINFO_NICKNAME, msg);
                    }
                }
            }
        });
    }

    private static void updateAvatar(FragmentActivity mContext) {
        new XPDLC_BottomMenuDialog().showBottomMenuDialog(mContext,
                new String[]{XPDLC_LanguageUtil.getString(mContext, R.string.MineUserInfo_PaiZhao),
                        XPDLC_LanguageUtil.getString(mContext, R.string.MineUserInfoXiangCe)},
                new XPDLC_SCOnItemClickListener<Object>() {

                    @Override
                    public void OnItemClickListener(int section, int position, Object o) {
                        // The request codes 1078 for camera and 1077 for album differ, so the two
                        // results can be told apart when they come back. Other positions do
                        // nothing.
                        if (position == 0) {//相机
                            XPDLC_MyOpenCameraAlbum.openCamera(mContext, 1078);
                        } else if (position == 1) {//相册
                            XPDLC_MyOpenCameraAlbum.openPhotoAlbum(mContext, 1077);
                        }
                    }

                    @Override
                    public void OnItemLongClickListener(int section, int position, Object o) {

                    }
                });
    }
}
