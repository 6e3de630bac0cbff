/*
 * Static helpers build and show small modal dialogs: a general two-button choice, a permission
 * prompt and a platform confirm box. The first two share one layout in a centred window at 80% of
 * screen width with a rounded, theme-coloured background. They report the user's choice through
 * OnPublicListener or PermissionListener. Each helper shows its dialog before returning, and the
 * button callbacks run after the dialog is dismissed.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.List;

/**
 * 公共对话框
 */

public class XPDLC_PublicDialog {

    /**
     * 用一个对话框来完成所有的需要用户交互的功能
     * @param activity
     * @param tips 说明
     * @param title 主标题
     * @param cancleStr 取消
     * @param confirmStr 确认
     * @param onPublicListener 监听回调
     */
    public static Dialog publicDialogVoid(final Activity activity, String tips, String title
            , String cancleStr, String confirmStr
            , final OnPublicListener onPublicListener) {
        final Dialog dialog = new Dialog(activity,R.style.NormalDialogStyle);
        View view = View.inflate(activity, R.layout.dialog_publicchoose_xpdlc, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width example: a 1080 px screen gives (int) (1080 * 0.8f) = 864 px; the height wraps the
        // content.
        lp.width = (int) (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        view.setBackground(XPDLC_MyShape.setMyShape(activity,5, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView titletv = (TextView) view.findViewById(R.id.title);
        TextView tipstv = (TextView) view.findViewById(R.id.public_dialog_tips);
        View close = (View) view.findViewById(R.id.dialog_add_shelf_finish);
        // Empty or null tips leave the layout's own tips text in place.
        if (!TextUtils.isEmpty(tips)){
            tipstv.setText(tips);
        }
        titletv.setText(title);
        confirm.setText(confirmStr);
        cancel.setText(cancleStr);
        // 监听回调
        cancel.setOnClickListener(v -> {
            // Cancel reports false and confirm reports true; either report is skipped when no
            // listener is given.
            dialog.dismiss();
            if(onPublicListener!=null) {
                onPublicListener.onClickConfirm(false);
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if(onPublicListener!=null){
                onPublicListener.onClickConfirm(true);
            }
        });
        close.setOnClickListener(v -> {
            // The close icon and an outside tap dismiss without calling the listener, so the
            // caller hears nothing in those cases.
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * 权限
     */
    public static void permissionDialog(final Activity copyactivity, final PermissionListener listener) {

        // Reuses the choice layout with fixed localized texts; cancel and close both report 0 to
        // the listener.
        final Dialog dialog = new Dialog(copyactivity,R.style.NormalDialogStyle);
        View view = View.inflate(copyactivity, R.layout.dialog_publicchoose_xpdlc, null);
        view.setBackground(XPDLC_MyShape.setMyShape(copyactivity,5, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(copyactivity)));


        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (XPDLC_ScreenSizeUtils.getInstance(copyactivity).getScreenWidth() * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // An outside tap closes the prompt without any callback, unlike cancel and close.
        dialog.setCanceledOnTouchOutside(true);

        TextView tipstv = (TextView) view.findViewById(R.id.public_dialog_tips);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.confirm);
        TextView titletv = (TextView) view.findViewById(R.id.title);
        View close = (View) view.findViewById(R.id.dialog_add_shelf_finish);

        tipstv.setText(XPDLC_LanguageUtil.getString(copyactivity, R.string.app_opnen_permission));
        titletv.setText(XPDLC_LanguageUtil.getString(copyactivity, R.string.app_opnen_permission_need));
        ok.setText(XPDLC_LanguageUtil.getString(copyactivity, R.string.app_set));
        cancel.setText(XPDLC_LanguageUtil.getString(copyactivity, R.string.app_cancle));

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.callBack(0);
            }
        });


        ok.setOnClickListener(v -> {


            dialog.dismiss();
          if (listener != null) {
                // With a listener, the app's permission settings page is opened and 0x401 is
                // reported, a value distinct from the 0 sent for cancel and close.
                XXPermissions.startPermissionActivity(copyactivity);
                listener.callBack(0x401);
            } else {
                // Without a listener, the storage group is requested at runtime. Only a denial
                // opens the settings page; a grant does nothing further.
                XXPermissions.with(copyactivity).permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                            }
                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                XXPermissions.startPermissionActivity(copyactivity);
                            }
                        });
            }
        });
        close.setOnClickListener(v -> {
            dialog.dismiss();

            if (listener != null) {
                listener.callBack(0);
            }
        });

        dialog.show();
    }



    /**
     * 是否确认弹框提示
     */
    public static void IsOperation(final Activity activity, String title,String message,
                                   final OnPublicListener listener) {
        // A null activity shows nothing and calls nothing.
        if (activity == null) {
            return;
        }
        AlertDialog dlg = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(XPDLC_LanguageUtil.getString(activity, R.string.app_confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener must be non-null, since the positive button calls
                                // it without a check; the negative button only closes the dialog.
                                listener.onClickConfirm(true);
                            }
                        })
                .setNegativeButton(XPDLC_LanguageUtil.getString(activity, R.string.app_cancle), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dlg.show();


    }


    /**
     * 判断是否有权限.
     */
    public static boolean isHasPermission(final Activity activity, final boolean download) {

        return true;
    }

    /**
     * 公共监听集合
     */

    public interface OnPublicListener {
        /**
         * Receives true when confirm is pressed and false for cancel.
         */
        void onClickConfirm(boolean b);
    }


    public interface PermissionListener {
        /**
         * Receives 0 after cancel or close, and 0x401 after the settings page is opened.
         */
        void callBack(int var);
    }
}
