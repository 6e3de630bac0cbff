/*
 * Shows a promotion pop-up, holding one image from the given bean, that tapping outside cannot
 * dismiss. The bean's type picks centred placement for 1 or bottom-right for anything else. Its
 * image is drawn at two-thirds of the screen width. Tapping the image opens the bean's target, and
 * the close icon is the only way to dismiss.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

/**
 * 活动弹窗
 */
public class XPDLC_NewActivityDialog extends XPDLC_BaseDialogFragment {
    /**
     * Supplies the gravity type, the image source and the click destination; read in the
     * constructor and in initView.
     */
    private final XPDLC_PublicIntent popListBean;
    @BindView(R.id.dialog_iv_background_new_activity)
    XPDLC_RoundImageView dialogIvBackgroundNewActivity;

    @BindView(R.id.dialog_iv_close_new_activity)
    ImageView dialogIvCloseNewActivity;

    @BindView(R.id.dialog_constraint_background_new_activity)
    ConstraintLayout dialogConstraintBackgroundNewActivity;

    @Override
    public int initContentView() {
        return R.layout.dialog_new_activity_xpdlc;
    }
    public XPDLC_NewActivityDialog(final FragmentActivity context, XPDLC_PublicIntent popListBean) {
        // Only type 1 centres the dialog; every other value, including 0, anchors it bottom-right.
        super(popListBean.getType()==1 ? Gravity.CENTER : Gravity.BOTTOM | Gravity.RIGHT
                , context);
        this.popListBean = popListBean;
    }

    @Override
    public void initView() {
        setCancelable(false);//点击外部不可dismiss
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogIvBackgroundNewActivity.getLayoutParams();
        // Width is two-thirds of the screen width and height is 7/6 of that. For example, a 1080
        // px screen gives 1080 - 360 = 720 wide and (int) (720 * 1.1666…) = 840 high.
        int width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() / 3;
        int height = (int) (width * 1.1666666666666667);
        layoutParams.bottomMargin = XPDLC_ImageUtil.dp2px(activity, 10);
        layoutParams.width = width;
        layoutParams.height = height;
        dialogIvBackgroundNewActivity.setLayoutParams(layoutParams);
        // The image call gets the same width and height that were just set on the view.
        XPDLC_MyGlide.GlideImage(activity, popListBean.getImage(), dialogIvBackgroundNewActivity, width, height);
        dialogIvBackgroundNewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after navigating; only the close icon dismisses it.
                popListBean.intentBannerTo(activity);
            }
        });
        dialogIvCloseNewActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // activity has saved its state.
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
}
