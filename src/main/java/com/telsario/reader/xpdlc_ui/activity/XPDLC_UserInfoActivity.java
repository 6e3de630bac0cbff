/*
 * Account screen that loads /user/data and rebuilds a list of XPDLC_MineModel rows shown by
 * XPDLC_MineListAdapter. It registers itself in the static
 * XPDLC_IntentClickSkipUtils.userInfoSkipInterface, so row and avatar taps routed through
 * BannerPushSkip come back to handleOver. handleOver either posts a nickname or gender update, or
 * starts a Google or Facebook sign-in whose result arrives in onActivityResult. Saved edits post
 * XPDLC_RefreshMine, which this screen also receives and answers by reloading. The static hook is
 * dropped in onDestroy.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMineListItem;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshUserInfo;
import com.telsario.reader.xpdlc_model.XPDLC_MineModel;
import com.telsario.reader.xpdlc_model.XPDLC_UserInfoSkipInterface;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_pay.XPDLC_GoogleBillingUtil;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MineListAdapter;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_FaceBookSdkManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyOpenCameraAlbum;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils.*;

/**
 * The account screen (/user/data): avatar, nickname, gender, email / Google / Facebook binding
 * and account deletion. Rows act through BannerPushSkip; edits come back through handleOver.
 */
public class XPDLC_UserInfoActivity extends XPDLC_BaseActivity implements XPDLC_UserInfoSkipInterface {

    /**
     * Row views and recyclerView are used directly by initView and onThemeChanged.
     */
    LinearLayout layout;
    ImageView backImg;
    RecyclerView recyclerView;

    /**
     * Shared with the adapter, rebuilt in place on each load; the order of row calls in initInfo
     * is the display order.
     */
    private final List<XPDLC_MineModel> rows = new ArrayList<>();
    private XPDLC_MineListAdapter adapter;
    private ImageView avatarView;
    private LinearLayout avatarLayout;
    private TextView avatarTitle;
    /**
     * Holds the Google sign-in client, the Facebook manager and the isFaceBookLogin flag used by
     * onActivityResult.
     */
    private XPDLC_LoginUtils loginUtils;

    @Override
    public int initContentView() {
        hasTopBar = true;
        titleResId = R.string.UserInfoActivity_title;
        return R.layout.activity_user_info_xpdlc;
    }

    @Override
    public void initView() {
        // The static hook lets the list adapter reach handleOver; it is dropped in onDestroy.
        XPDLC_IntentClickSkipUtils.userInfoSkipInterface = this;
        loginUtils = new XPDLC_LoginUtils(activity);
        // A Facebook bind that fails must leave later Facebook logins as logins.
        loginUtils.faceBookSdkManager.registerCallback(new XPDLC_FaceBookSdkManager.FacebookLoginCallBack() {
            @Override
            public void onSuccess(String accessToken) {
                loginUtils.abroadLogin(activity, 1, accessToken);
                XPDLC_ShareUtils.putBoolean(activity, "FaceBookIsLogin", true);
            }

            @Override
            public void onCancel() {
                endFacebook();
            }

            @Override
            public void onError(String errorMessage) {
                endFacebook();
            }
        });
        avatarLayout = findViewById(R.id.user_info_avatar_layout);
        avatarTitle = findViewById(R.id.user_info_avatar_title);
        avatarView = findViewById(R.id.user_info_avatar);
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar row uses the same routing as the list rows, with an empty value and
                // 0.
                XPDLC_IntentClickSkipUtils.BannerPushSkip(activity, ACTION_USERINFO_AVATAR, "", 0, null);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new XPDLC_MineListAdapter(activity, rows, true);
        recyclerView.setAdapter(adapter);
        onThemeChanged();
    }

    /**
     * Clearing isFaceBookLogin stops onActivityResult forwarding results to the Facebook callback
     * manager, and the wait dialog opened in handleOver is closed.
     */
    private void endFacebook() {
        XPDLC_ShareUtils.putBoolean(activity, "FaceBookIsLogin", true);
        loginUtils.isFaceBookLogin = false;
        XPDLC_WaitDialogUtils.dismissDialog();
    }

    @Override
    public void initData() {
        // Fresh parameters for each load; initInfo parses the reply.
        readerParams = new XPDLC_ReaderParams(activity);
        httpUtils.sendRequestRequestParams(activity, "/user/data", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject data = new JSONObject(json);
            // Rows are cleared before rebuilding, so repeat loads do not duplicate them.
            rows.clear();
            String nickname = data.optString("nickname");
            String gender = data.optString("gender");
            // Gender "2" maps to UserInfoActivity_boy, "1" to UserInfoActivity_gril, and anything
            // else, including a missing value, to the unset label.
            int genderName = "2".equals(gender) ? R.string.UserInfoActivity_boy : "1".equals(gender) ? R.string.UserInfoActivity_gril : R.string.UserInfoActivity_gender_unset;
            XPDLC_MyGlide.GlideImageHeadNoSize(activity, data.optString("avatar"), avatarView);
            // The current nickname is also passed as skip_content; the gender row passes an empty
            // value.
            row(ACTION_USERINFO_NICKNAME, R.string.UserInfoActivity_nickname, nickname, nickname).setTopLine(true);
            row(ACTION_USERINFO_GENDER, R.string.UserInfoActivity_gender, getString(genderName), "").setBottomLine(true);
            String email = data.optString("email");
            // The email row gets ACTION_BIND_EMAIL only when no email is set; otherwise its skip
            // type is 0 and it shows the address.
            row(TextUtils.isEmpty(email) ? ACTION_BIND_EMAIL : 0, R.string.UserInfoActivity_email,
                    TextUtils.isEmpty(email) ? getString(R.string.UserInfoActivity_bind) : email, "").setTopLine(true);
            JSONArray binds = data.optJSONArray("bind_list");
            boolean google = false, facebook = false;
            // Only entries with status 1 count. For
            // [{"type":"google","status":1},{"type":"facebook","status":0}], Google shows as bound
            // and Facebook as unbound; a missing bind_list leaves both unbound.
            for (int i = 0; binds != null && i < binds.length(); i++) {
                JSONObject bind = binds.getJSONObject(i);
                if (bind.optInt("status") != 1) continue;
                if ("google".equals(bind.optString("type"))) google = true;
                if ("facebook".equals(bind.optString("type"))) facebook = true;
            }
            bindRow(ACTION_USERINFO_GOOGLE, "Google", google);
            bindRow(ACTION_USERINFO_FACEBOOK, "Facebook", facebook).setBottomLine(true);
            XPDLC_MineModel cancel = row(ACTION_USERINFO_CANCEL_ACCOUNT, R.string.UserInfoActivity_outuser_apply, "", "");
            cancel.setTopLine(true);
            cancel.setBottomLine(true);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // On any parse failure the error is logged and the adapter is not told of changes.
            XPDLC_MyToast.Log("UserInfo", e.getMessage());
        }
    }

    private XPDLC_MineModel bindRow(int action, String title, boolean bound) {
        // A bound account gets skip type 0 instead of its action; the title is a raw name, so 0 is
        // passed for the string resource.
        XPDLC_MineModel model = row(bound ? 0 : action, 0, getString(bound ? R.string.UserInfoActivity_bound : R.string.UserInfoActivity_bind), "");
        model.title = title;
        return model;
    }

    /**
     * Appends to rows; a title of 0 leaves model.title unset so the caller can fill it.
     */
    private XPDLC_MineModel row(int action, int title, String desc, String content) {
        XPDLC_MineModel model = new XPDLC_MineModel();
        model.skip_type = action;
        if (title != 0) model.title = XPDLC_LanguageUtil.getString(activity, title);
        model.desc = desc;
        model.skip_content = content;
        rows.add(model);
        return model;
    }

    @Override
    public void handleOver(int state, String value) {
        // state is the row's action code, and value the edited text for the nickname and gender
        // cases; other codes are ignored.
        switch (state) {
            case ACTION_USERINFO_NICKNAME:
                update("/user/set-nickname", "nickname", value);
                break;
            case ACTION_USERINFO_GENDER:
                update("/user/set-gender", "gender", value);
                break;
            case ACTION_USERINFO_GOOGLE:
                if (XPDLC_GoogleBillingUtil.isGooglePlayServicesAvailable(activity)) {
                    // Marked as not logged in until request 1 returns to onActivityResult.
                    XPDLC_ShareUtils.putBoolean(activity, "GoogleIsLogin", false);
                    XPDLC_WaitDialogUtils.showDialog(activity, 1);
                    loginUtils.isFaceBookLogin = false;
                    final Intent signInIntent = loginUtils.mGoogleSignInClient.getSignInIntent();
                    // Signing out first makes the sign-in start without the cached account; the
                    // result comes back with request code 1.
                    loginUtils.mGoogleSignInClient.signOut().addOnCompleteListener(activity, task -> activity.startActivityForResult(signInIntent, 1));
                } else {
                    XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_error));
                }
                break;
            case ACTION_USERINFO_FACEBOOK:
                // isFaceBookLogin is set so onActivityResult forwards the result to the Facebook
                // callback manager; logging out first starts a fresh login.
                XPDLC_ShareUtils.putBoolean(activity, "FaceBookIsLogin", false);
                XPDLC_WaitDialogUtils.showDialog(activity, 1);
                loginUtils.isFaceBookLogin = true;
                loginUtils.faceBookSdkManager.logout();
                loginUtils.faceBookSdkManager.login(activity, true);
                break;
        }
    }

    private void update(String path, String key, String value) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams(key, value);
        // On success the toast shows and XPDLC_RefreshMine(3) reaches onRefreshMine here, which
        // reloads the data; errors are not shown.
        httpUtils.sendRequestRequestParams(activity, path, params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                XPDLC_MyToast.ToashSuccess(activity, R.string.UserInfoActivity_update_success);
                EventBus.getDefault().post(new XPDLC_RefreshMine(3));
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results are forwarded before the request-code switch, whatever the code.
        if (loginUtils.isFaceBookLogin) {
            loginUtils.faceBookSdkManager.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 1:
                // Request 1 is the Google sign-in started in handleOver; its handler marks Google
                // as logged in and closes the wait dialog.
                loginUtils.googLoginleHandle(data, result -> {
                    XPDLC_ShareUtils.putBoolean(activity, "GoogleIsLogin", true);
                    XPDLC_WaitDialogUtils.dismissDialog();
                });
                break;
            case XPDLC_MyOpenCameraAlbum.GALLERY:
            case XPDLC_MyOpenCameraAlbum.CAMERA:
                // Picked or taken photos go to the avatar view.
                XPDLC_MyOpenCameraAlbum.resultCamera(activity, requestCode, resultCode, data, avatarView, true);
                break;
            case UCrop.REQUEST_CROP:
                // UCrop answers with its own request code.
                XPDLC_MyOpenCameraAlbum.resultCamera(activity, XPDLC_MyOpenCameraAlbum.REQUEST_CROP, resultCode, data, avatarView, true);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMine(XPDLC_RefreshMine refresh) {
        // Any XPDLC_RefreshMine reloads, including the ones this screen posts after saving an
        // edit.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(XPDLC_RefreshUserInfo refresh) {
        // Logging out in XPDLC_SettingActivity posts this event with no user left, so the screen
        // closes.
        if (XPDLC_UserUtils.isLogin(activity)) initData();
        else finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMineListItem(XPDLC_RefreshMineListItem item) {
        // No crop came back: show the stored avatar again.
        if (TextUtils.isEmpty(item.path)) initData();
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        avatarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        avatarTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Rebinds the rows so they are drawn in the new theme.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The hook is cleared only if it still points here, so a newer instance that registered
        // since keeps its own.
        if (XPDLC_IntentClickSkipUtils.userInfoSkipInterface == this) XPDLC_IntentClickSkipUtils.userInfoSkipInterface = null;
        super.onDestroy();
    }
}
