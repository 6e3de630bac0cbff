/*
 * Shows a centred pop-up that invites the user to turn on notifications, with a header image, a
 * white content panel, an OK button and a close icon. initView sizes the header and panel to the
 * screen width less 40 dp, places the close icon relative to the header, and wires the buttons. OK
 * opens the permission settings screen through XXPermissions and then dismisses. onThemeChanged
 * can be called later to recolour the title and swap the header image for dark or light mode.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.hjq.permissions.XXPermissions;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_DrawableTextView;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

/**
 * 设置打开关闭消息通知
 */
public class XPDLC_NotificationDialog extends XPDLC_BaseDialogFragment {
    @BindView(R.id.dialog_tv_title_notication)
    XPDLC_DrawableTextView dialogTvTitleNotication;

    @BindView(R.id.dialog_tv_content_notication)
    XPDLC_DrawableTextView dialogTvContentNotication;

    @BindView(R.id.dialog_tv_ok_notication)
    TextView dialogTvOkNotication;

    @BindView(R.id.dialog_iv_top_notication)
    ImageView dialogIvTopNotication;

    @BindView(R.id.dialog_layout_notication)
    LinearLayout dialogLayoutNotication;

    @BindView(R.id.dialog_iv_close_notication)
    ImageView dialogIvCloseNotication;

    @Override
    public int initContentView() {
        return R.layout.dialog_notication_xpdlc;
    }
    public XPDLC_NotificationDialog(final FragmentActivity context) {
        super(Gravity.CENTER, context);
    }

    @Override
    public void initView() {
        dialogTvTitleNotication.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        // Example: a 1080 px screen at density 3 gives 1080 - 120 = 960 px.
        int width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 40);//宽度减去两边margin 20
        // Keeps the header image at 1164:468 proportions. Multiplying before the integer division
        // keeps precision, e.g. 960 * 468 / 1164 = 385 after truncation.
        int height = width * 468 / 1164;//图片顶部高度 等比缩放
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogIvTopNotication.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        dialogIvTopNotication.setLayoutParams(layoutParams);

        //关闭按钮位置
        ConstraintLayout.LayoutParams close_params = (ConstraintLayout.LayoutParams) dialogIvCloseNotication.getLayoutParams();
        // The close icon is offset from the header's top and aligned to the panel's right edge.
        // With height 385 and 4 dp = 12 px, the margin is (int) 577.5 + 12 = 589 px.
        close_params.topMargin = (int) (height * 1.5) + XPDLC_ImageUtil.dp2px(activity, 4);
        close_params.topToTop = R.id.dialog_iv_top_notication;
        close_params.rightToRight = R.id.dialog_layout_notication;
        dialogIvCloseNotication.setLayoutParams(close_params);

        //主内容视图
        ConstraintLayout.LayoutParams content_params = (ConstraintLayout.LayoutParams) dialogLayoutNotication.getLayoutParams();
        // Same width as the header, so the panel and the header line up.
        content_params.width = width;
        dialogLayoutNotication.setLayoutParams(content_params);


        dialogLayoutNotication.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 0, 0, 8, 8,
                ContextCompat.getColor(activity, R.color.white)));

        dialogTvOkNotication.setBackground(XPDLC_MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.red_notication)));

        dialogIvCloseNotication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        dialogTvOkNotication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen is opened first, then the dialog closes.
                XXPermissions.startPermissionActivity(activity, new String[]{"android.permission.NOTIFICATION_SERVICE"});
                dismissAllowingStateLoss();
            }
        });

    }


    @Override
    public void initInfo(String info) {

    }

    @Override
    public void initData() {

    }

    //主题改变回调
    public void onThemeChanged() {
        // Dark mode is queried on every call, so calling this after a theme switch refreshes the
        // dialog without rebuilding it.
        boolean appDarkMode = XPDLC_SystemUtil.isAppDarkMode(activity);

        //标题文字颜色
        dialogTvTitleNotication.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        //加载顶部图片
        if (appDarkMode){
            // Only the header image and the title colour change here; the panel and button
            // backgrounds keep the colours set in initView.
            dialogIvTopNotication.setImageResource(R.mipmap.ic_notication_dark);
        }else {
            dialogIvTopNotication.setImageResource(R.mipmap.ic_notication);
        }
    }
}
