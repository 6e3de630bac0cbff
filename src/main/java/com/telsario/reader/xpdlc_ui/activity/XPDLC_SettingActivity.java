/*
 * Settings screen whose rows either write a preference at once (auto-unlock, night mode), open
 * another screen, or ask for confirmation first (clear cache, log out), all dispatched by
 * getEvent. The cache size is summed recursively over the internal and external cache folders.
 * Clearing runs Glide's memory clear on the main thread, and the disk and folder deletion on a
 * worker thread that posts the refreshed size back. The static Auto_sub keeps the stored "AUTOBUY"
 * choice in line with the server and is callable from other screens. The dark-mode label follows
 * XPDLC_DarkModeRefresh events.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.suke.widget.SwitchButton;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_DarkModeRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshUserInfo;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_PublicDialog;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Settings: auto-unlock, dark and eye-care modes, notifications, shelf backup, cache, feedback,
 * language and log out.
 */
public class XPDLC_SettingActivity extends XPDLC_BaseActivity {

    LinearLayout layout;
    ImageView backImg;
    RelativeLayout autoLayout;
    TextView autoTv;
    SwitchButton autoSwitchBtn;
    RelativeLayout darkModeLayout;
    TextView darkModeTv;
    TextView darkModeText;
    ImageView darkModeImg;
    RelativeLayout nightModeLayout;
    TextView nightModeTv;
    SwitchButton nightSwitchBtn;
    LinearLayout notifyLayout;
    TextView notifyTv;
    ImageView notifyImg;
    RelativeLayout backupsLayout;
    TextView backupsTv;
    ImageView backupsImg;
    RelativeLayout clearCacheLayout;
    TextView clearCacheTv;
    ImageView clearCacheImg;
    RelativeLayout supportLayout;
    TextView supportTv;
    ImageView supportImg;
    RelativeLayout languageLayout;
    TextView languageTv;
    ImageView languageImg;
    TextView mActivitySettingsLogout;
    List<View> lines;

    private TextView cacheSizeTv;

    @Override
    public int initContentView() {
        flagT = true;
        hasTopBar = true;
        titleResId = R.string.SettingsActivity_title;
        return R.layout.activity_settings_xpdlc;
    }

    @Override
    public void initView() {
        // Found by id here, unlike the other row views.
        cacheSizeTv = findViewById(R.id.activity_settings_clear_cache_size);
        // The auto-unlock row and the log-out button appear only for a logged-in user.
        boolean login = XPDLC_UserUtils.isLogin(activity);
        autoLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        mActivitySettingsLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        // The stored value is applied before the listener is attached, so showing it does not
        // trigger a server call.
        autoSwitchBtn.setChecked(XPDLC_ShareUtils.getSetBoolean(activity, "AUTOBUY", false));
        autoSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The choice is stored first because Auto_sub sends what is stored; the server's
                // answer then overwrites it, and with a null listener the switch itself is not
                // updated.
                XPDLC_ShareUtils.putSetBoolean(activity, "AUTOBUY", isChecked);
                Auto_sub(activity, null);
            }
        });
        nightSwitchBtn.setChecked(XPDLC_BWNApplication.applicationContext.isUseNightMode());
        nightSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // setUseNightMode takes no value, so it is called only when the switch differs
                // from the current state.
                if (isChecked != XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
                    XPDLC_BWNApplication.applicationContext.setUseNightMode();
                }
            }
        });
        setDarkModeText(XPDLC_SystemUtil.getDarkModeType(activity));
        // Measured on the main thread while the screen is built.
        showCacheSize();
        onThemeChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    public void getEvent(View view) {
        // Clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.activity_settings_dark_mode_layout:
                startActivity(new Intent(activity, XPDLC_DarkModeActivity.class));
                break;
            case R.id.activity_settings_switch_notify_layout:
                startActivity(new Intent(activity, XPDLC_NotifyManagerActivity.class));
                break;
            case R.id.activity_settings_backups_layout:
                startActivity(new Intent(activity, XPDLC_BackupActivity.class));
                break;
            case R.id.activity_settings_clear_cache_layout:
                // The question shows the size currently displayed in cacheSizeTv.
                XPDLC_PublicDialog.IsOperation(activity, XPDLC_LanguageUtil.getString(activity, R.string.SettingsActivity_clear_cache),
                        String.format(XPDLC_LanguageUtil.getString(activity, R.string.SettingsActivity_clear_cache_ask), cacheSizeTv.getText()),
                        new XPDLC_PublicDialog.OnPublicListener() {
                            @Override
                            public void onClickConfirm(boolean b) {
                                clearCache();
                            }
                        });
                break;
            case R.id.activity_settings_support_layout:
                startActivity(new Intent(activity, XPDLC_FeedBackPostActivity.class));
                break;
            case R.id.activity_settings_language_layout:
                startActivity(new Intent(activity, XPDLC_LanguageSwitchActivity.class));
                break;
            case R.id.activity_settings_logout:
                XPDLC_PublicDialog.IsOperation(activity, XPDLC_LanguageUtil.getString(activity, R.string.SettingsActivity_logout),
                        XPDLC_LanguageUtil.getString(activity, R.string.SettingsActivity_logout_ask),
                        new XPDLC_PublicDialog.OnPublicListener() {
                            @Override
                            public void onClickConfirm(boolean b) {
                                logout();
                            }
                        });
                break;
        }
    }

    private void logout() {
        // Logging out empties the token and UID, then tells listeners: XPDLC_UserInfoActivity
        // finishes on XPDLC_RefreshUserInfo when no user is logged in.
        XPDLC_UserUtils.putToken(activity, "");
        XPDLC_UserUtils.putUID(activity, "");
        EventBus.getDefault().post(new XPDLC_RefreshUserInfo(false));
        EventBus.getDefault().post(new XPDLC_RefreshMine(1));
        finish();
    }

    private void clearCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split.
        Glide.get(activity).clearMemory();
        // Both folders are read before the thread starts; the external one can be null, which
        // deleteContents accepts.
        final File[] dirs = {getCacheDir(), getExternalCacheDir()};
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context so the worker does not depend on this screen.
                Glide.get(XPDLC_BWNApplication.applicationContext).clearDiskCache();
                for (File dir : dirs) deleteContents(dir);
                // The size label and toast must be updated on the UI thread; the null check covers
                // a screen that is gone.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null) return;
                        showCacheSize();
                        XPDLC_MyToast.ToashSuccess(activity, R.string.SettingsActivity_clear_cache_done);
                    }
                });
            }
        }).start();
    }

    private void showCacheSize() {
        // A missing external cache folder adds 0.
        long size = sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
        cacheSizeTv.setText(Formatter.formatFileSize(activity, size));
    }

    /**
     * Sums file lengths depth-first: a folder with files of 100 and 200 bytes and a subfolder
     * holding a 50-byte file gives 350. A folder that cannot be listed adds 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    /**
     * Empties the folder but keeps it. Subfolders are emptied before their own delete, since
     * File.delete fails on a non-empty folder; failed deletes are not reported.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    private void setDarkModeText(int mode) {
        int[] names = {R.string.DarkModeActivity_system, R.string.DarkModeActivity_light, R.string.DarkModeActivity_dark};
        // Index 0 is system, 1 light and 2 dark; any other mode, say 5, falls back to the system
        // label.
        darkModeText.setText(XPDLC_LanguageUtil.getString(activity, names[mode >= 0 && mode < 3 ? mode : 0]));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDarkModeRefresh(XPDLC_DarkModeRefresh refresh) {
        setDarkModeText(refresh.mode);
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        int bg = XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity), font = XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity);
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(bg);
        titleView.setTextColor(font);
        XPDLC_ColorsUtil.setTintColor(backImg, font);
        ((View) autoLayout.getParent()).setBackgroundColor(bg);
        // Every row and its parent take the same background; the auto-unlock row is coloured even
        // when hidden.
        for (View row : Arrays.<View>asList(autoLayout, darkModeLayout, nightModeLayout, notifyLayout, backupsLayout, clearCacheLayout, supportLayout, languageLayout)) {
            row.setBackgroundColor(bg);
        }
        for (TextView tv : Arrays.asList(autoTv, darkModeTv, nightModeTv, notifyTv, backupsTv, clearCacheTv, supportTv, languageTv)) {
            tv.setTextColor(font);
        }
        for (ImageView img : Arrays.asList(darkModeImg, notifyImg, backupsImg, clearCacheImg, supportImg, languageImg)) {
            XPDLC_ColorsUtil.setTintColor(img, font);
        }
        // The divider views in lines all take the line colour.
        for (View line : lines) line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
    }

    /**
     * Sends the stored auto-unlock choice ("AUTOBUY") to the server and keeps what it answers; the
     * listener gets the resulting state (false when the call failed).
     */
    public static void Auto_sub(final Activity activity, final AutoSubListener listener) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        // Sends 1 when the stored choice is on and 0 otherwise, default off.
        params.putExtraParams("auto_sub", XPDLC_ShareUtils.getSetBoolean(activity, "AUTOBUY", false) ? 1 : 0);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/auto-sub", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The server's value wins: {"auto_sub":1} stores true, and any other value or an
                // unparsable reply stores false.
                boolean on = false;
                try {
                    on = new JSONObject(response).optInt("auto_sub") == 1;
                } catch (Exception ignored) {
                }
                XPDLC_ShareUtils.putSetBoolean(activity, "AUTOBUY", on);
                if (listener != null) listener.onResult(on);
            }

            @Override
            public void onErrorResponse(String error) {
                // A failed call leaves the stored choice unchanged but still reports false.
                if (listener != null) listener.onResult(false);
            }
        });
    }

    /**
     * Receives the state reached by Auto_sub.
     */
    public interface AutoSubListener {
        void onResult(boolean flag);
    }
}
