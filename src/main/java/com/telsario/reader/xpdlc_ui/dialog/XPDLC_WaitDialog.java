/*
 * Builds a loading dialog in one of two looks, shows it, and dismisses it for good. The
 * constructor inflates an inner themed Dialog, tints its rounded background by the app's dark
 * mode, and uses type to pick the spinner colour, the message text and whether a close button
 * shows. showDialog and dismissDialog act only on that inner dialog. dismissDialog drops the inner
 * dialog, so later show calls do nothing.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wang.avi.AVLoadingIndicatorView;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

public class XPDLC_WaitDialog extends Dialog {

    public XPDLC_WaitDialog(Context context, int type, boolean isNew) {
        super(context);

        // The wrapped dialog, not this object itself, is the one that gets shown. The field
        // initializer below runs just after super(context) and before this assignment, so it does
        // not clear it.
        waitDialog = new Dialog(context, R.style.NormalDialogStyle);
        waitDialog.setCancelable(true); // 是否可以按“返回键”消失
        waitDialog.setCanceledOnTouchOutside(false);// 点击加载框以外的区域
        waitDialog.setContentView(R.layout.dialog_httping_xpdlc);

        RelativeLayout mMainLayout = waitDialog.findViewById(R.id.dialog_httping_layout);
        AVLoadingIndicatorView httpingAVLoadingIndicatorView = waitDialog.findViewById(R.id.dialog_httping_AVLoadingIndicatorView);
        TextView msgId = waitDialog.findViewById(R.id.id_tv_loadingmsg);
        RelativeLayout httpingFinish = waitDialog.findViewById(R.id.dialog_httping_finish);

        if (XPDLC_SystemUtil.isAppDarkMode(context)) {
            mMainLayout.setBackground(XPDLC_MyShape.setMyShape(context, 4, ContextCompat.getColor(context, R.color.black_bg)));
        } else {
            mMainLayout.setBackground(XPDLC_MyShape.setMyShape(context, 4, ContextCompat.getColor(context, R.color.gray_bg)));
        }

        // Only type 1 gives the plain spinner; any other value, such as 2, shows the close button
        // and the payment-waiting text.
        if (type == 1) { //默认，等待框
            httpingFinish.setVisibility(View.GONE);
            httpingAVLoadingIndicatorView.setIndicatorColor(ContextCompat.getColor(context, R.color.main_color));
            msgId.setText(XPDLC_LanguageUtil.getString(context, R.string.app_waiting));
        } else { //等待框（带关闭按钮）
            httpingFinish.setVisibility(View.VISIBLE);
            httpingAVLoadingIndicatorView.setIndicatorColor(ContextCompat.getColor(context, R.color.gray_a9));
            msgId.setText(XPDLC_LanguageUtil.getString(context, R.string.app_pay_waiting));
        }

        httpingFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tapping close goes through the same path as a dismissal from code, so the
                    // inner dialog is dropped either way.
                    dismissDialog();
                } catch (Throwable e) {
                }
            }
        });
    }

    private Dialog waitDialog = null;

    // 显示等待框
    public XPDLC_WaitDialog showDialog() {
        if (waitDialog != null) {
            try {
                waitDialog.show();
            } catch (Exception e) {
            }
        }
        return this;
    }

    // 隐藏等待框
    public void dismissDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.dismiss();
            } catch (Exception e) {
            }
        }
        // Cleared even when the dialog was not showing, so a dismissed instance can no longer be
        // shown by showDialog.
        waitDialog = null;
    }
}
