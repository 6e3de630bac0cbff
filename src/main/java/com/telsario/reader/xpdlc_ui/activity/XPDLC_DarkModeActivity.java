/*
 * Lets the user choose how the app's dark theme is picked: follow the system, always light
 * ("ordinary") or always dark, stored as an int under the "dark_mode" preference key. initView
 * reads the stored value to set the switch and the check marks. After that, both the system switch
 * and the two manual rows lead into changeMode, which compares the choice against the stored
 * value, posts a refresh event and decides whether the theme must be reapplied. onThemeChanged
 * repaints every bound view for the current theme, and an event subscriber lets other code select
 * a manual mode by simulating a tap.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_DarkEvent;
import com.telsario.reader.xpdlc_eventbus.XPDLC_DarkModeRefresh;
import com.telsario.reader.xpdlc_ui.theme.XPDLC_ThemeManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 深色模式
 */
public class XPDLC_DarkModeActivity extends XPDLC_BaseActivity {


    @BindView(R.id.activity_dark_mode_layout)
    LinearLayout layout;

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;

    @BindView(R.id.activity_dark_mode_system_SwitchButton)
    SwitchButton systemBtn;

    @BindView(R.id.activity_dark_mode_manual_layout)
    LinearLayout manualLayout;

    @BindView(R.id.public_list_line_id)
    View line;

    /**
     * List order fixes the indices used in onThemeChanged: 0 is the system row, 1 the ordinary row
     * and 2 the dark row.
     */
    @BindViews({
            R.id.activity_dark_mode_system_layout,
            R.id.activity_dark_mode_ordinary_layout,
            R.id.activity_dark_mode_dark_layout
    })
    List<RelativeLayout> relativeLayouts;

    @BindViews({
            R.id.activity_dark_mode_system_title,
            R.id.activity_dark_mode_ordinary_text,
            R.id.activity_dark_mode_dark_text
    })
    List<TextView> textViews;

    /**
     * Index 0 is the ordinary check mark and index 1 the dark one; setImageStatus depends on this
     * order.
     */
    @BindViews({
            R.id.activity_dark_mode_ordinary_image,
            R.id.activity_dark_mode_dark_image
    })
    List<ImageView> changeModeImage;

    // 0: follow system, 1: ordinary, 2: dark
    private int changeBarkMode = 0;

    @Override
    public int initContentView() {
        flagT = true;
        hasTopBar = true;
        titleResId = R.string.DarkModeActivity_title;
        return R.layout.activity_dark_mode_xpdlc;
    }

    @Override
    public void initInfo(String json) {

    }

    @Override
    public void initView() {

        initListener();
    }

    private void initListener() {
        // A missing preference falls back to 0, so a first run starts in follow-system mode with
        // the manual rows hidden.
        changeBarkMode = XPDLC_ShareUtils.getInt(activity, "dark_mode", 0);
        if (changeBarkMode == 0) {
            // The switch is checked before its listener is attached, so this initial state does
            // not trigger changeMode.
            systemBtn.setChecked(true);

            manualLayout.setVisibility(View.GONE);
        } else {
            manualLayout.setVisibility(View.VISIBLE);

            // Values 1 and 2 both land here; 1 shows the ordinary check mark and any other value
            // shows the dark one.
            setImageStatus(changeBarkMode == 1);
        }

        systemBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    changeBarkMode = 0;

                    manualLayout.setVisibility(View.GONE);
                } else {
                    manualLayout.setVisibility(View.VISIBLE);
                    // Turning follow-system off preselects the manual mode that matches what the
                    // system shows now, so the screen's look does not change and changeMode only
                    // stores the new value.
                    if (XPDLC_SystemUtil.isDarkMode(activity)) {
                        changeBarkMode = 2;
                        setImageStatus(false);
                    } else {
                        changeBarkMode = 1;
                        setImageStatus(true);
                    }

                }
                changeMode();
            }
        });
    }


    @OnClick({
            R.id.activity_dark_mode_ordinary_layout,
            R.id.activity_dark_mode_dark_layout
    })
    public void darkClick(View view) {
        // The row's view id picks the mode; both cases show the matching check mark before
        // changeMode stores and applies it.
        switch (view.getId()) {
            case R.id.activity_dark_mode_dark_layout:
                changeBarkMode = 2;
                setImageStatus(false);
                changeMode();
                break;
            case R.id.activity_dark_mode_ordinary_layout:
                changeBarkMode = 1;
                setImageStatus(true);
                changeMode();
                break;
        }
    }

    private void changeMode() {
        // The stored value is the mode currently in effect; comparing against it makes a tap on
        // the already selected row do nothing.
        int barkModeTemp = XPDLC_ShareUtils.getInt(activity,
                "dark_mode",
                0);
        if (barkModeTemp == changeBarkMode) {
            return;
        }

        // The refresh event is posted for every real change, even in the cases below that skip
        // reapplying the theme.
        EventBus.getDefault().post(new XPDLC_DarkModeRefresh(changeBarkMode));

        // Leaving follow-system for the manual mode that matches the system's current state
        // changes nothing visible, so only the preference is written. Example: stored 0, system
        // dark, new value 2 makes this true and returns without calling setThemeMode.
        if (barkModeTemp == 0
                && (
                (changeBarkMode == 1
                        && !XPDLC_SystemUtil.isDarkMode(activity))
                        ||
                        (changeBarkMode == 2
                                && XPDLC_SystemUtil.isDarkMode(activity)))
        ) {

            XPDLC_ShareUtils.putInt(activity, "dark_mode", changeBarkMode);
            return;
        } else if (changeBarkMode == 0
                && XPDLC_SystemUtil.isDarkMode(activity) == XPDLC_SystemUtil.isAppDarkMode(activity)) {

            // Going back to follow-system while the app's dark state already equals the system's
            // needs no theme change either, so only the preference is stored.
            XPDLC_ShareUtils.putInt(activity, "dark_mode", changeBarkMode);
            return;
        }

        // Every other change, for example stored 2 to new 1, writes the preference and then calls
        // setThemeMode.
        XPDLC_ShareUtils.putInt(activity, "dark_mode", changeBarkMode);
        XPDLC_ThemeManager.setThemeMode();
    }

    /**
     * true shows only the ordinary check mark and false only the dark one, so exactly one of the
     * two is visible.
     */
    private void setImageStatus(boolean isOrdinary) {
        if (isOrdinary) {
            changeModeImage.get(0).setVisibility(View.VISIBLE);
            changeModeImage.get(1).setVisibility(View.GONE);
        } else {
            changeModeImage.get(0).setVisibility(View.GONE);
            changeModeImage.get(1).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onThemeChanged() {
        // The theme resource is set again before recoloring, then each view takes its background
        // or text color from XPDLC_ColorsUtil for the current mode.
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));

        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        // All three rows are recolored, including the manual ones that may be hidden, so they look
        // right when shown later.
        relativeLayouts.get(0).setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        relativeLayouts.get(1).setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        relativeLayouts.get(2).setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(1).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(2).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
    }

    /**
     * Runs on the main thread because it touches views; flag 1 selects the ordinary row and any
     * other value selects dark. performClick goes through the row's click listener, so the choice
     * follows the same darkClick and changeMode path as a user tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void darkListener(XPDLC_DarkEvent darkEvent) {
        if (darkEvent.flag == 1) {
            findViewById(R.id.activity_dark_mode_ordinary_layout).performClick();
        } else {
            findViewById(R.id.activity_dark_mode_dark_layout).performClick();
        }
    }

    @Override
    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {

    }
}
