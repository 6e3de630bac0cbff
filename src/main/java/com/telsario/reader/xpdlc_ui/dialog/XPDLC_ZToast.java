/*
 * Shows a message dialog for a set number of milliseconds through one shared instance. MakeText
 * replaces any current dialog and stores the activity, the duration and the dismiss callback. show
 * then displays the dialog and schedules message 100 on the handler, which dismisses it when it
 * arrives. clear cancels the pending message and drops the handler, dialog, activity and shared
 * instance, so the next getInstance builds a fresh one.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;

/**
 * ZToast
 */
public class XPDLC_ZToast {

    private static XPDLC_ZToast mToastInstance;

    private long times;

    private Activity mActivity;

    private XPDLC_ToastDialog toastDialog;

    private XPDLC_MyToast.ToastDismissListener listener;

    /**
     * Message 100 is the only one handled: it closes the current dialog if it is showing and then
     * forgets it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (toastDialog != null && toastDialog.isShowing()) {
                        toastDialog.dismiss(mActivity, toastDialog);
                    }
                    toastDialog = null;
                    break;
            }
        }
    };

    /**
     * 获取文本Toast实例
     */
    public static XPDLC_ZToast getInstance() {
        if (mToastInstance == null) {
            mToastInstance = new XPDLC_ZToast();
        }
        return mToastInstance;
    }

    public XPDLC_ZToast MakeText(Activity context, String msg, long time, int delIcon, final XPDLC_MyToast.ToastDismissListener dismissListener) {
        mActivity = context;
        this.times = time;
        this.listener = dismissListener;
        if (toastDialog != null) {
            toastDialog.dismiss(context, toastDialog);
            toastDialog = null;
        }
        toastDialog = new XPDLC_ToastDialog(context).setIcon(delIcon).setMsg(msg);
        toastDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on any dismissal of this dialog, timed or otherwise; a null callback is
                // skipped.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        return mToastInstance;
    }

    /**
     * 显示Toast
     */
    public XPDLC_ZToast show() {
        if (mActivity != null && toastDialog != null) {
            if (!toastDialog.isShowing()) {
                toastDialog.show(mActivity, toastDialog);
            }
            //延时times毫秒
            handler.removeMessages(100);
            // The pending message is cleared just before, so each show restarts the timer. For
            // example, calling show again 1000ms into a 2000ms toast keeps it up for a further
            // 2000ms.
            handler.sendEmptyMessageDelayed(100, times);
        }
        return mToastInstance;
    }

    /**
     * 清除Toast
     */
    public void clear() {
        if (handler != null) {
            handler.removeMessages(100);
            handler = null;
        }
        if (toastDialog != null) {
            toastDialog.dismiss();
            toastDialog = null;
        }
        if (mActivity != null) {
            mActivity = null;
        }
        if (mToastInstance != null) {
            mToastInstance = null;
        }
    }
}
