/*
 * Bottom sheet for the reader's automatic page-turning speed. On first creation it loads the
 * stored speed from the shared reading settings. The add and subtract buttons step it by one
 * between 10 and 15, save each step, and refresh the label and button dimming through
 * judgmentSpeed. On dismiss the speed goes to XPDLC_AutoProgress in paged modes, or the vertical
 * adapter's handler is re-armed in scroll mode. The exit button stops auto reading and closes the
 * linked settings dialog.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ReadSettingManager;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageMode;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import java.util.List;

public class XPDLC_AutoSettingDialog extends Dialog {
    @BindView(R.id.auto_setting_layout)
    LinearLayout autoSettingLayout;
    @BindView(R.id.auto_setting_speed_text)
    TextView autoSettingSpeed;
    @BindViews({R.id.auto_setting_title, R.id.auto_setting_exit, R.id.auto_setting_speed_text, R.id.auto_setting_add_text})
    List<TextView> autoSettingTextList;
    @BindViews({R.id.auto_setting_subtract, R.id.auto_setting_add})
    List<FrameLayout> autoSettingLayoutList;
    /**
     * Cast in the constructor, so the dialog must be built with an XPDLC_ReadActivity context or
     * construction throws ClassCastException; the dismiss listener and exit button use its
     * readBookVerAdapter.
     */
    private final XPDLC_ReadActivity mContext;
    private XPDLC_ReadSettingManager mConfig;
    /**
     * Captured once in onCreate; the dismiss listener compares it with mAutoSpeed to choose
     * restart over goStill.
     */
    public int defaultSpeed;
    public int mAutoSpeed;
    /**
     * Optional; used only by the exit button, which also closes this dialog when it is showing.
     */
    private XPDLC_SettingDialog mSettingDialog;

    public XPDLC_AutoSettingDialog(Context context) {
        super(context, R.style.setting_dialog);
        mContext = (XPDLC_ReadActivity) context;
    }

    public void setSettingDialog(XPDLC_SettingDialog mSettingDialog) {
        this.mSettingDialog = mSettingDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set content
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_auto_setting_xpdlc);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效

        ButterKnife.bind(this);
        mConfig = XPDLC_ReadSettingManager.getInstance();
        // onCreate runs once per dialog instance, so later shows keep the in-memory speed instead
        // of rereading settings.
        mAutoSpeed = mConfig.getAutoSpeed();
        defaultSpeed = mAutoSpeed;
        judgmentSpeed();

        initListener();
    }

    private void initListener() {
        this.setOnDismissListener(dialog -> {
            // Full screen is restored on every dismiss, before the early return for stopped auto
            // reading.
            XPDLC_StatusBarUtil.setFullScreen(mContext, 1);
            if (XPDLC_AutoProgress.getInstance().isStop()) {
                return;
            }
            // Example: created at 12 and tapped add twice gives setTime(14) then restart; ending
            // back at 12 gives setTime(12) then goStill.
            if (mConfig.getPageMode() != XPDLC_PageMode.SCROLL) {
                XPDLC_AutoProgress.getInstance().setTime(mAutoSpeed);
                if (defaultSpeed != mAutoSpeed) {
                    XPDLC_AutoProgress.getInstance().restart();
                } else {
                    XPDLC_AutoProgress.getInstance().goStill();
                }
            } else {
                // Scroll mode: clearing pending message 0 before posting a new one 10 ms later
                // leaves one pending tick, not two.
                mContext.readBookVerAdapter.autoHandler.removeMessages(0);
                mContext.readBookVerAdapter.autoHandler.sendEmptyMessageDelayed(0, 10);
            }
        });
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on first display, so the views are already bound when initView
        // uses them.
        super.show();
        initView();
    }

    private void initView() {
        int Theme = R.color.white_fa, textTheme = R.color.black_3;
        if (XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
            Theme = R.color.black_1c;
            textTheme = R.color.gray_7f;
        }
        autoSettingLayout.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(mContext, 8, 8, 0, 0, ContextCompat.getColor(mContext, Theme)));
        autoSettingTextList.get(0).setTextColor(ContextCompat.getColor(mContext, textTheme));
        autoSettingTextList.get(1).setTextColor(ContextCompat.getColor(mContext, textTheme));
        // This view is also index 2 of autoSettingTextList, so this color replaces the one
        // judgmentSpeed set until the next speed change.
        autoSettingSpeed.setTextColor(ContextCompat.getColor(mContext, textTheme));
    }

    @OnClick({R.id.auto_setting_add, R.id.auto_setting_subtract, R.id.auto_setting_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auto_setting_add:
                // At 15 or more the tap does nothing and nothing is saved; each accepted step is
                // persisted at once.
                if (mAutoSpeed >= 15)
                    break;
                mAutoSpeed++;
                mConfig.setAutoSpeed(mAutoSpeed);
                judgmentSpeed();
                break;
            case R.id.auto_setting_subtract:
                if (mAutoSpeed <= 10)
                    break;
                mAutoSpeed--;
                mConfig.setAutoSpeed(mAutoSpeed);
                judgmentSpeed();
                break;
            case R.id.auto_setting_exit:
                XPDLC_MyToast.ToashSuccess(mContext, XPDLC_LanguageUtil.getString(mContext, R.string.ReadActivity_auto_read_close));
                // dismiss is called here only while auto progress is running; the toast and
                // closing the settings dialog happen either way.
                if (XPDLC_AutoProgress.getInstance().isStarted() && !XPDLC_AutoProgress.getInstance().isStop()) {
                    XPDLC_AutoProgress.getInstance().stop();
                    mContext.readBookVerAdapter.autoHandler.removeMessages(0);
                    dismiss();
                }
                if (mSettingDialog != null && mSettingDialog.isShowing()) {
                    mSettingDialog.dismiss();
                }
                break;
        }
    }

    //判断速度变化
    private void judgmentSpeed() {
        autoSettingSpeed.setText("" + mAutoSpeed);
        int colorTextReset;
        if (XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
            colorTextReset = R.color.white;
        } else {
            colorTextReset = R.color.gray_46;
        }
        // Index 2 is the speed label, following the @BindViews order.
        autoSettingTextList.get(2).setTextColor(ContextCompat.getColor(mContext, colorTextReset));
        // Index 0 is subtract and 1 is add; each is dimmed at its bound, e.g. at 10 only subtract
        // is at half alpha, at 13 neither is.
        if (mAutoSpeed <= 10) {
            autoSettingLayoutList.get(0).setAlpha(0.5f);
        } else {
            autoSettingLayoutList.get(0).setAlpha(1f);
        }
        if (mAutoSpeed >= 15) {
            autoSettingLayoutList.get(1).setAlpha(0.5f);
        } else {
            autoSettingLayoutList.get(1).setAlpha(1f);
        }
    }
}
