/*
 * Builds the static About screen. initView fills three header texts with the app name, the
 * installed version and the company line. It then lists two contact rows through the shared
 * mine-list adapter and applies theme colors through onThemeChanged. Each row carries an action
 * code and keeps its shown value in skip_content for the adapter to act on. Nothing is fetched, so
 * initData and initInfo stay empty.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_model.XPDLC_MineModel;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MineListAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * About: app name, version and company, and contact rows (send an email, copy the website).
 */
public class XPDLC_AboutUsActivity extends XPDLC_BaseActivity {

    /**
     * These views are read by initView and onThemeChanged, so they must be set before initView
     * runs.
     */
    RelativeLayout layout;
    ImageView backImg;
    LinearLayout topLayout;
    RecyclerView recyclerView;
    List<TextView> textViews;

    private XPDLC_MineListAdapter adapter;

    @Override
    public int initContentView() {
        hasTopBar = true;
        titleResId = R.string.AboutActivity_title;
        return R.layout.activity_about_xpdlc;
    }

    @Override
    public void initView() {
        // Stays empty if the package lookup fails, so the version line then shows the format
        // string filled with an empty value.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // textViews must hold at least three views: index 0 is the name, 1 the version and 2 the
        // company.
        textViews.get(0).setText(XPDLC_LanguageUtil.getString(activity, R.string.app_name));
        textViews.get(1).setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.AboutActivity_version), version));
        textViews.get(2).setText(XPDLC_LanguageUtil.getString(activity, R.string.AboutActivity_company));
        List<XPDLC_MineModel> rows = new ArrayList<>();
        rows.add(row(XPDLC_IntentClickSkipUtils.ACTION_ABOUT_COPY_EMAIL, R.string.AboutActivity_email, R.string.AboutActivity_email_value));
        rows.add(row(XPDLC_IntentClickSkipUtils.ACTION_ABOUT_COPY_PHONE, R.string.AboutActivity_site, R.string.AboutActivity_site_value));
        // Lines are drawn only above the first row and below the last, framing the group; with the
        // two rows here, each row gets one line.
        rows.get(0).setTopLine(true);
        rows.get(rows.size() - 1).setBottomLine(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new XPDLC_MineListAdapter(activity, rows, true);
        recyclerView.setAdapter(adapter);
        // Called once here so the colors match the current theme; it needs adapter to be set
        // already, since it ends with notifyDataSetChanged.
        onThemeChanged();
    }

    /**
     * Builds one contact row; the shown text is copied into skip_content so the row's action works
     * on the same value the user sees.
     */
    private XPDLC_MineModel row(int action, int title, int value) {
        XPDLC_MineModel model = new XPDLC_MineModel();
        model.skip_type = action;
        model.title = XPDLC_LanguageUtil.getString(activity, title);
        model.desc = XPDLC_LanguageUtil.getString(activity, value);
        model.skip_content = model.desc;
        return model;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onThemeChanged() {
        // The status bar fits system windows only when the app is not in dark mode.
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        int font = XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity);
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(font);
        XPDLC_ColorsUtil.setTintColor(backImg, font);
        // Only the name text at index 0 is recolored; the version and company texts keep their
        // layout colors.
        textViews.get(0).setTextColor(font);
        adapter.notifyDataSetChanged();
    }
}
