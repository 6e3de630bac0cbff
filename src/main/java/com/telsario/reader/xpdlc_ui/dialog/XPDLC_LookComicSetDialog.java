/*
 * Builds and shows a bottom-anchored settings sheet with two switches, one for page turning and
 * one for night mode. The page switch is loaded from and written back to the shared boolean
 * "fanye_ToggleButton". The night switch mirrors the application's night-mode flag and asks the
 * application to change it. The returned dialog is already showing.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.suke.widget.SwitchButton;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

/**
 *
 * 翻页，关于阅读器展开设置菜单
 */
public class XPDLC_LookComicSetDialog {

    public static Dialog getLookComicSetDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.BottomDialog);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_lookcomicset_xpdlc, null);
        SwitchButton fanye_ToggleButton = view
                .findViewById(R.id.dialog_lookcomicset_fanye_ToggleButton);

        SwitchButton yejian_ToggleButton = view
                .findViewById(R.id.dialog_lookcomicset_yejian_ToggleButton);
        // The preference defaults to true, so the page-turn switch starts on when nothing has been
        // saved yet.
        if (XPDLC_ShareUtils.getBoolean(activity, "fanye_ToggleButton", true)) {
            fanye_ToggleButton.setChecked(true);
        } else {
            fanye_ToggleButton.setChecked(false);
        }

        if (XPDLC_BWNApplication.applicationContext.isUseNightMode()) {
            yejian_ToggleButton.setChecked(true);
        } else {
            yejian_ToggleButton.setChecked(false);
        }


        // Listeners are attached after the initial setChecked calls, so loading the saved state
        // cannot trigger them and write it back.
        fanye_ToggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean b) {
                XPDLC_ShareUtils.putBoolean(activity, "fanye_ToggleButton", b);
            }
        });
        yejian_ToggleButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean b) {
                // The new checked value is not passed on; the switch only triggers setUseNightMode
                // on the application.
                XPDLC_BWNApplication.applicationContext.setUseNightMode();
            }
        });

        dialog.setContentView(view);
        // Layout params exist only after setContentView. The cast assumes MarginLayoutParams, and
        // the width is widened to the full screen width.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        margin.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
        view.setLayoutParams(margin);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.TranslateDialogFragment);
        dialog.show();
        dialog.onWindowFocusChanged(false);
        dialog.setCanceledOnTouchOutside(true);// 外部点击取消
        return dialog;
    }

}
