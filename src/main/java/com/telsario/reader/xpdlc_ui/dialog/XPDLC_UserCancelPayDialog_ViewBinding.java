/*
 * Binds the cancel-pay popup's six view fields by id and wires its close icon, submit button and
 * more link to authorityClick. Those three views are kept in fields so that unbind() can detach
 * their click listeners. unbind() also nulls every view field and can run only once.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_UserCancelPayDialog_ViewBinding implements Unbinder {
    private XPDLC_UserCancelPayDialog target;

    private View cancelView;
    private View submitView;
    private View moreView;

    /**
     * target is final because the anonymous listeners capture it and call back into the same
     * popup.
     */
    public XPDLC_UserCancelPayDialog_ViewBinding(final XPDLC_UserCancelPayDialog target, View source) {
        this.target = target;

        target.dialogUserCancelPayTitle = Utils.findRequiredViewAsType(source, R.id.dialog_user_cancel_pay_title, "field 'dialogUserCancelPayTitle'", TextView.class);
        // The lookup is done once as a plain View, so the same object both fills the typed field
        // and carries the click listener.
        cancelView = Utils.findRequiredView(source, R.id.dialog_user_cancel_pay_cancel, "field 'dialogUserCancelPayCancel' and method 'authorityClick'");
        target.dialogUserCancelPayCancel = Utils.castView(cancelView, R.id.dialog_user_cancel_pay_cancel, "field 'dialogUserCancelPayCancel'", ImageView.class);
        // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap does not
        // send two reports or dismiss twice.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.authorityClick(clicked);
            }
        });
        target.dialogUserCancelPayDes = Utils.findRequiredViewAsType(source, R.id.dialog_user_cancel_pay_des, "field 'dialogUserCancelPayDes'", TextView.class);
        target.dialogUserCancelPayOptions = Utils.findRequiredViewAsType(source, R.id.dialog_user_cancel_pay_options, "field 'dialogUserCancelPayOptions'", ListView.class);
        // Submit follows the same pattern; authorityClick tells the three views apart by id.
        submitView = Utils.findRequiredView(source, R.id.dialog_user_cancel_pay_submit, "field 'dialogUserCancelPaySubmit' and method 'authorityClick'");
        target.dialogUserCancelPaySubmit = Utils.castView(submitView, R.id.dialog_user_cancel_pay_submit, "field 'dialogUserCancelPaySubmit'", TextView.class);
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.authorityClick(clicked);
            }
        });
        moreView = Utils.findRequiredView(source, R.id.dialog_user_cancel_pay_more, "field 'dialogUserCancelPayMore' and method 'authorityClick'");
        target.dialogUserCancelPayMore = Utils.castView(moreView, R.id.dialog_user_cancel_pay_more, "field 'dialogUserCancelPayMore'", TextView.class);
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.authorityClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        XPDLC_UserCancelPayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind throw here instead of
        // failing on the already-nulled views below.
        this.target = null;

        target.dialogUserCancelPayTitle = null;
        target.dialogUserCancelPayCancel = null;
        target.dialogUserCancelPayDes = null;
        target.dialogUserCancelPayOptions = null;
        target.dialogUserCancelPaySubmit = null;
        target.dialogUserCancelPayMore = null;

        // Removing the listeners stops stale views from calling authorityClick on the popup after
        // unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
