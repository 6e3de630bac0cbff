/*
 * Shows a centred one-field dialog titled with title, with the current value only as the field's
 * hint. The caller gets the entry through the success callback or reads the field directly through
 * getmSetEditCode. Because current is only a hint, an untouched field submits an empty string.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;

/**
 * A one-field dialog (the nickname): sure hands the trimmed text to the listener, which decides
 * whether to close it; finish and cancel close it.
 */
public class XPDLC_SetCodeDialog extends XPDLC_BaseDialogFragment {

    FrameLayout dialogLayout;
    TextView mDialogSetTitle;
    EditText mSetEditCode;
    TextView mDialogSetCodeSure;

    /**
     * title labels the dialog. current becomes the field's hint, not its text.
     */
    private String title, current;
    private onVerificationSuccess onVerificationSuccess;

    /**
     * No-argument constructor needed for fragment re-creation. title and current stay null then.
     */
    public XPDLC_SetCodeDialog() {
    }

    public XPDLC_SetCodeDialog(FragmentActivity activity, String title, String current) {
        super(Gravity.CENTER, activity);
        this.title = title;
        this.current = current;
    }

    public EditText getmSetEditCode() {
        return mSetEditCode;
    }

    public void setOnVerificationSuccess(onVerificationSuccess onVerificationSuccess) {
        this.onVerificationSuccess = onVerificationSuccess;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_set_code_xpdlc;
    }

    @Override
    public void initView() {
        // Without an activity the dialog closes at once, before any view is styled.
        if (activity == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Background and text colours follow the app's white-or-black theme colours from
        // XPDLC_ColorsUtil.
        dialogLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 10, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        mDialogSetTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        mDialogSetTitle.setText(title);
        mSetEditCode.setHint(current);
        mSetEditCode.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String info) {
    }

    public void onClick(View view) {
        if (view.getId() == R.id.dialog_set_code_sure) {
            // The text is trimmed, so input of only spaces arrives as an empty string. With no
            // listener set, the tap does nothing and the dialog stays open.
            if (onVerificationSuccess != null) onVerificationSuccess.success(mSetEditCode.getText().toString().trim());
        } else {
            // Any other clicked view id closes the dialog.
            dismissAllowingStateLoss();
        }
    }

    public interface onVerificationSuccess {
        /**
         * msg is the trimmed field text.
         */
        void success(String msg);
    }
}
