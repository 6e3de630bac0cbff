/*
 * Shows whether the system allows this app's notifications and lists the three kinds it sends. The
 * on/off label and the list are refreshed in each onResume, so returning from the system setting
 * opened by onViewClicked shows the new state.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_ui.push.XPDLC_ReaderMessageReceiver;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

/**
 * Whether the system lets the app notify (the row opens the system setting) and what it sends.
 */
public class XPDLC_NotifyManagerActivity extends XPDLC_BaseActivity {

    LinearLayout layout;
    ImageView backImg;
    LinearLayout switchContainer;
    TextView title;
    TextView activitySettingsAuto;
    ListView listView;

    @Override
    public int initContentView() {
        // Base-class flags: a top bar with this title is built around the returned layout.
        hasTopBar = true;
        titleResId = R.string.NotifyActivity_title;
        return R.layout.activity_notify_manager_xpdlc;
    }

    @Override
    public void initView() {
        // Labels are read through XPDLC_LanguageUtil so they follow the app's chosen language,
        // then shown as a plain one-line list.
        String[] kinds = {XPDLC_LanguageUtil.getString(activity, R.string.NotifyActivity_updates),
                XPDLC_LanguageUtil.getString(activity, R.string.NotifyActivity_rewards),
                XPDLC_LanguageUtil.getString(activity, R.string.NotifyActivity_messages)};
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, kinds));
        // Colours the views once at start; later theme changes call it again.
        onThemeChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may come back from the system setting.
        boolean enabled = XPDLC_ReaderMessageReceiver.isNotificationEnabled(activity);
        activitySettingsAuto.setText(XPDLC_LanguageUtil.getString(activity, enabled ? R.string.NotifyActivity_on : R.string.NotifyActivity_off));
        // The list of kinds is shown only while notifications are allowed.
        listView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked() {
        XPDLC_ReaderMessageReceiver.gotoNotificationSetting(activity);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        // Fits system windows only in light mode.
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        int bg = XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity);
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        // topbarLayout and titleView belong to the base class's top bar.
        topbarLayout.setBackgroundColor(bg);
        switchContainer.setBackgroundColor(bg);
        listView.setBackgroundColor(bg);
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
