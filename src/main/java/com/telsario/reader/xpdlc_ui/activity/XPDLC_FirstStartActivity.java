/*
 * Runs the first-launch gender choice screen, which ends by opening the login screen. Building the
 * view records in shared preferences that the first start is over and shows the confirm button as
 * inactive. Tapping one of the two images sets its flag, clears the other flag, stores the choice
 * and swaps both images to their selected or normal state. Confirm needs one of the two flags set.
 * It then stores a "ChooseSex" value, calls modifyNickname and opens login. Skip opens login at
 * once, and the back key posts an XPDLC_FinaShActivity event before the normal handling.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_FinaShActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_SplashLoginRefresh;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 性别选择
 */

public class XPDLC_FirstStartActivity extends XPDLC_BaseActivity {

    @BindView(R.id.activity_first_start_layout)
    FrameLayout layout;
    @BindView(R.id.activity_home_viewpager_sex_boy)
    ImageView chooseBoyImage;
    @BindView(R.id.activity_home_viewpager_sex_gril)
    ImageView chooseGirlImage;
    @BindView(R.id.activity_first_viewpager_ok)
    TextView commit;
    @BindViews({R.id.activity_first_sex_title})
    List<TextView> textViews;
    @BindViews({R.id.activity_home_sex_layout})
    List<LinearLayout> linearLayouts;

    // 防抖
    private boolean isNext = false;
    private boolean intoLogin;

    //性别选择
    private boolean chooseBoy = false;
    private boolean chooseGirl = false;
    /**
     * Holds the confirm button's current look and starts true, so that the setOkBg(false) call in
     * initView is not skipped by its guard and really applies the inactive look.
     */
    private boolean isCanCommit = true;

    @Override
    public int initContentView() {
        fullScreen = true;
        useEventBus = true;
        return R.layout.activity_firststart_xpdlc;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Cleared each time the view is built, so this screen is not treated as a first start
        // again.
        XPDLC_ShareUtils.putBoolean(activity,"isfirst",false);
        setOkBg(false);
    }

    @OnClick({R.id.activity_home_viewpager_sex_boy, R.id.activity_home_viewpager_sex_gril,R.id.activity_first_viewpager_ok,R.id.activity_home_viewpager_next})
    public void getEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_home_viewpager_next:
                if (!isNext) {
                    isNext = true;
                    startMainActivity(activity);
                    finish();
                }
                break;
            case R.id.activity_home_viewpager_sex_boy:
                // Tapping the image that is already chosen does nothing, which skips the
                // preference writes and image reloads.
                if (chooseBoy) return;
                chooseBoy = true;
                chooseGirl = false;
                setOkBg(true);
                XPDLC_ShareUtils.putInt(activity,"sex",1);
                XPDLC_ShareUtils.putString(activity,"sextemp","boy");
                chooseBoyImage.setImageResource(R.mipmap.ic_insterest_boy_select);
                chooseGirlImage.setImageResource(R.mipmap.ic_insterest_girl_normal);
                break;
            case R.id.activity_home_viewpager_sex_gril:
                if (chooseGirl) return;
                chooseGirl = true;
                chooseBoy = false;
                setOkBg(true);
                XPDLC_ShareUtils.putInt(activity,"sex",2);
                XPDLC_ShareUtils.putString(activity,"sextemp","gril");
                chooseBoyImage.setImageResource(R.mipmap.ic_insterest_boy_normal);
                chooseGirlImage.setImageResource(R.mipmap.ic_insterest_girl_select);
                break;
            case R.id.activity_first_viewpager_ok:
                // Works only after a gender is picked; otherwise an error toast asks for a choice.
                if (chooseBoy || chooseGirl){
                    int type;
                    // The boy choice stores ChooseSex 2 and the girl choice stores 1, while the
                    // "sex" key from the image taps holds 1 for boy and 2 for girl.
                    if (chooseBoy){
                        type = 2;
                    }else {
                        type = 1;
                    }
                    XPDLC_ShareUtils.putInt(activity,"ChooseSex",type);
                    XPDLC_LoginUtils utils = new XPDLC_LoginUtils(activity);
                    utils.modifyNickname();
                    startMainActivity(activity);
                }else {
                    XPDLC_MyToast.ToashError(activity,XPDLC_LanguageUtil.getString(activity,R.string.firstStartactivity_choosesex));
                }
                break;
        }
    }


    /**
     * Restyles the confirm button only when the requested state differs from isCanCommit. The
     * active state uses the main color with white text. The inactive state uses theme-dependent
     * colors from XPDLC_ColorsUtil.
     */
    private void setOkBg(boolean isCan) {
        if (isCanCommit == isCan) return;
        if (isCan) {
            commit.setBackground(XPDLC_MyShape.setMyShape(activity, 35, ContextCompat.getColor(activity,R.color.main_color)));
            commit.setTextColor(ContextCompat.getColor(activity,R.color.white));
        }else {
            commit.setBackground(XPDLC_MyShape.setMyShape(activity,35, XPDLC_ColorsUtil.getComfitBgColor(activity)));
            commit.setTextColor(XPDLC_ColorsUtil.getComfitTextBgColor(activity));
        }
        isCanCommit = isCan;
    }


    @Override
    public void errorInfo(String errorCode) {
        super.errorInfo(errorCode);
    }


    @Override
    public void initInfo(String methodCode) {

    }

    /**
     * Reapplies the theme and recolors the root layout and the title, which is the single bound
     * view at textViews index 0.
     */
    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        XPDLC_StatusBarUtil.setStatusWithTheme(activity);
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        textViews.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Flipping the flag first gets past setOkBg's guard. For example, isCanCommit true becomes
        // false, setOkBg(true) then repaints the active style in the new theme's colors and sets
        // the flag back to true, so the state is unchanged.
        isCanCommit = !isCanCommit;
        setOkBg(!isCanCommit);
    }

    /**
     * 进入登录页
     */
    public void startMainActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, XPDLC_LoginActivity.class);
        intent.putExtra("is_enforce_login", true);
        startActivity(intent);
        finish();
    }

    private void jumpOtherPage() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Intent intent = new Intent();
            intent.setClass(activity, XPDLC_MainActivity.class);
            intent.putExtra("isDefaultOpen", true);
            startActivity(intent);
            overridePendingTransition(R.anim.anim_activity_alpha_open, R.anim.anim_activity_stay);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginRefresh(XPDLC_SplashLoginRefresh event) {

    }

    /**
     * Posts the event only for the back key, and still passes every key to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new XPDLC_FinaShActivity());
        }
        return super.onKeyDown(keyCode, event);
    }
}
