/*
 * Shows a full-width, top-anchored dialog with an optional icon and a message, used as an in-app
 * toast. Callers set icon and msg through the chained setters, then call show(Activity, dialog),
 * which checks that the activity is alive, starts ImmersionBar for it and calls show(). show()
 * fills the views only after super.show(), because the first show runs onCreate, which inflates
 * the dark or light layout and binds the fields. Tapping the banner dismisses it, and
 * dismiss(Activity, dialog) also tears down the ImmersionBar state.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

public class XPDLC_ToastDialog extends Dialog {
    @BindView(R.id.dialog_toast_layout)
    RelativeLayout toast_layout;
    @BindView(R.id.iv_icon)
    ImageView toast_icon;
    @BindView(R.id.tv_content)
    TextView toast_content;

    /**
     * Drawable resource id; 0 means no icon and hides the image view.
     */
    private int icon;
    private String msg;

    public XPDLC_ToastDialog(Context context) {
        super(context, R.style.ToastDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window wd = this.getWindow();
        if (wd != null) {
            android.view.WindowManager.LayoutParams lp = wd.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
            lp.gravity = Gravity.TOP;
            // Assigns flags rather than adding them, so any flags set by the ToastDialog style are
            // replaced; FLAG_NOT_FOCUSABLE leaves key input and focus with the window underneath.
            lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wd.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (XPDLC_SystemUtil.isAppDarkMode(getContext()))
            setContentView(R.layout.dialog_toast_black_xpdlc);
        else
            setContentView(R.layout.dialog_toast_white_xpdlc);
        // Taps outside do not close it; only a tap on the banner layout or a dismiss call does.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = toast_layout.getLayoutParams();
        // Banner height covers the notch area plus 60dp of content; for example, NotchHeight 80
        // and dp2px returning 180 give 260px.
        layoutParams.height = XPDLC_Constant.NotchHeight + XPDLC_ImageUtil.dp2px(getContext(), 60);
        toast_layout.setLayoutParams(layoutParams);
        toast_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public XPDLC_ToastDialog show(Activity activity, XPDLC_ToastDialog xpdlcToastDialog) {
        // Skips showing for a null, finishing or destroyed activity but still returns this for
        // chaining; exceptions from show are only logged.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ImmersionBar.with(activity, xpdlcToastDialog).init();
            try {
                show();
            } catch (Exception e) {
                XPDLC_MyToast.Log("toastDialog_show_error", e.getMessage());
            }
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Must follow super.show(), because the bound views may still be null before it; setters
        // called while the dialog is showing are not reflected until the next show.
        initView();
    }

    private void initView() {
        if (icon != 0) {
            toast_icon.setVisibility(View.VISIBLE);
            toast_icon.setImageResource(icon);
        } else
            toast_icon.setVisibility(View.GONE);
        toast_content.setText(msg);
    }

    public XPDLC_ToastDialog setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public XPDLC_ToastDialog setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void dismiss(Activity activity, XPDLC_ToastDialog xpdlcToastDialog) {
        try {
            // Runs only when the activity is non-null and not finishing; any exception from the
            // teardown or the dismiss is swallowed.
            if (activity != null && !activity.isFinishing()) {
                ImmersionBar.destroy(activity, xpdlcToastDialog);
                dismiss();
            }
        } catch (Exception ignored) {

        }
    }
}
