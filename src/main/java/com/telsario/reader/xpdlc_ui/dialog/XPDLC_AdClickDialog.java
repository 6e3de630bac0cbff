/*
 * Builds and shows a centered, rounded dialog over the given activity that offers a way into the
 * VIP recharge screen. showDialog inflates the layout, styles it, sizes the window, wires the two
 * clickable views and then shows the dialog. Both views dismiss it, and the upgrade one first
 * starts the recharge activity.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_VipRechargeActivity;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

public class XPDLC_AdClickDialog {
    public static void showDialog(Activity activity){
        Dialog dialog = new Dialog(activity,R.style.NormalDialogStyle);
        View dialogLayout = View.inflate (activity, R.layout.dialog_ad_click_xpdlc, null);

        dialogLayout.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity,5),XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        dialog.setContentView (dialogLayout);
        Window window = dialog.getWindow ();
        WindowManager.LayoutParams layoutParams = window.getAttributes ();
        // Width is 80% of the screen, so a 1080 px wide screen gives (int)(1080 * 0.8f) = 864 px,
        // while the height follows the content.
        layoutParams.width = (int) (XPDLC_ScreenSizeUtils.getInstance (activity).getScreenWidth () * 0.8f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes (layoutParams);
        // Tapping outside also closes the dialog, so there are three ways out besides the two
        // views.
        dialog.setCanceledOnTouchOutside (true);
        TextView ad_click_goto_vip = dialogLayout.findViewById(R.id.ad_click_goto_vip);
        View ad_click_finish = dialogLayout.findViewById(R.id.dialog_ad_click_finish);
        // The upgrade view gets a two-color gradient with 30 dp rounded corners, distinct from the
        // 5 dp card behind it.
        ad_click_goto_vip.setBackground(XPDLC_MyShape.setGradient(Color.parseColor("#f4d2b2"),Color.parseColor("#cc986e"),XPDLC_ImageUtil.dp2px(activity,30),0));
        ad_click_goto_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge screen is launched from the host activity before the dialog closes,
                // while the close view below only dismisses.
                activity.startActivity(new Intent(activity, XPDLC_VipRechargeActivity.class));
                dialog.dismiss();
            }
        });
        ad_click_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show ();

    }
}
