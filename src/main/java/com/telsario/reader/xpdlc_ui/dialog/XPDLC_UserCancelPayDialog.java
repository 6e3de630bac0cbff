/*
 * Popup shown when a user backs out of a payment, asking why. The constructor stores the pay code,
 * reason model, purchase and pay item. initView styles the submit button, and initData fills the
 * texts and the reason list, preselecting the first reason. The cancel icon, the submit button and
 * the more link all end in authorityClick, which sends one error-order report through
 * XPDLC_GoPay.httpErrorOrder and then dismisses the popup.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BasePopupWindow;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_model.XPDLC_UserCancelPayModel;
import com.telsario.reader.xpdlc_pay.XPDLC_GoPay;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackPostActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_UserCancelPayReasonAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

public class XPDLC_UserCancelPayDialog extends XPDLC_BasePopupWindow implements DialogInterface.OnKeyListener {
    @BindView(R.id.dialog_user_cancel_pay_title)
    TextView dialogUserCancelPayTitle;

    @BindView(R.id.dialog_user_cancel_pay_des)
    TextView dialogUserCancelPayDes;
    @BindView(R.id.dialog_user_cancel_pay_cancel)
    ImageView dialogUserCancelPayCancel;
    @BindView(R.id.dialog_user_cancel_pay_options)
    ListView dialogUserCancelPayOptions;
    @BindView(R.id.dialog_user_cancel_pay_submit)
    TextView dialogUserCancelPaySubmit;
    @BindView(R.id.dialog_user_cancel_pay_more)
    TextView dialogUserCancelPayMore;

    private XPDLC_UserCancelPayModel userCancelPayModel;
    private Purchase purchase;
    private int code;
    /**
     * Reason sent on submit; null when the model has no options.
     */
    XPDLC_UserCancelPayModel.OptionsBean selectedOption;
    private XPDLC_PayBeen.ItemsBean currentPayItemsBean;

    @OnClick({R.id.dialog_user_cancel_pay_cancel, R.id.dialog_user_cancel_pay_submit, R.id.dialog_user_cancel_pay_more})
    public void authorityClick(View view) {
        // Local reason code; it shadows the field code, which is read as this.code below.
        String code = "";
        switch (view.getId()) {
            case R.id.dialog_user_cancel_pay_cancel:
                code = "98";
                break;

            case R.id.dialog_user_cancel_pay_submit:
                code = "";
                if (selectedOption != null) {
                    // Concatenation turns the option's reason type into the reason code; with no
                    // selection the code stays empty.
                    code = code + selectedOption.getReason_type();
                }
                break;

            case R.id.dialog_user_cancel_pay_more:
                // The more link opens the feedback screen and still reports, with code 99, and
                // dismisses.
                activity.startActivity(new Intent(activity, XPDLC_FeedBackPostActivity.class));
                code = "99";
                break;
        }
        // Every handled click reports the goods id, the stored pay code as text, the fixed value
        // 2, the reason code and the purchase; for example, a close tap with pay code 1 sends
        // goods_id, "1", "2", "98" and purchase.
        XPDLC_GoPay.httpErrorOrder(currentPayItemsBean.goods_id, this.code + "", "2", code, purchase);
        dismiss();
    }

    public XPDLC_UserCancelPayDialog(int code, FragmentActivity activity, XPDLC_UserCancelPayModel userCancelPayModel
            , Purchase purchase, XPDLC_PayBeen.ItemsBean currentPayItemsBean) {
        // The popup spans the full screen width and is 330dp tall.
        super(XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth(), XPDLC_ImageUtil.dp2px(activity, 330));
        this.userCancelPayModel = userCancelPayModel;
        this.purchase = purchase;
        this.code = code;
        this.currentPayItemsBean = currentPayItemsBean;
        setActivity(activity);
    }

    @Override
    public void initView() {
        dialogUserCancelPaySubmit.setBackground(XPDLC_MyShape.setMyShape(activity, XPDLC_ImageUtil.dp2px(activity, 50),
                ContextCompat.getColor(activity, R.color.main_color)));
        setOutsideTouchable(false);
    }

    @Override
    public void initData() {
        dialogUserCancelPayTitle.setText(userCancelPayModel.getTitle());
        dialogUserCancelPayDes.setText(userCancelPayModel.getTip());
        dialogUserCancelPayMore.setText(userCancelPayModel.getMore());
        dialogUserCancelPaySubmit.setText(userCancelPayModel.getButton());
        // With no options, no adapter is set and selectedOption stays null, so submit reports an
        // empty reason.
        if (userCancelPayModel.getOptions()!=null&& !userCancelPayModel.getOptions().isEmpty()) {
            // Preselecting the first option means a submit without any tap reports that reason.
            selectedOption = userCancelPayModel.getOptions().get(0);
            XPDLC_UserCancelPayReasonAdapter xpdlcUserCancelPayReasonAdapter = new XPDLC_UserCancelPayReasonAdapter(activity, userCancelPayModel.getOptions(), new XPDLC_SCOnItemClickListener<XPDLC_UserCancelPayModel.OptionsBean>() {
                @Override
                public void OnItemClickListener(int position, int state, XPDLC_UserCancelPayModel.OptionsBean itemData) {
                    // Each tap replaces the selection; position and state are ignored.
                    selectedOption = itemData;
                }

                @Override
                public void OnItemLongClickListener(int position, int state, XPDLC_UserCancelPayModel.OptionsBean itemData) {

                }
            });
            dialogUserCancelPayOptions.setAdapter(xpdlcUserCancelPayReasonAdapter);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_user_cancel_pay_xpdlc;
    }

    @Override
    public void initInfo(String message) {

    }

    @Override
    public void startHttp() {

    }

    /**
     * Consumes every key event it receives, back included, whenever it is registered as the key
     * listener.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
