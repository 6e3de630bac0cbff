/*
 * Connects the rule dialog's three view fields and its close handler to the inflated layout, and
 * undoes all of it on unbind. Each lookup is a required one, so a missing id fails at bind time.
 * Clicks on the close view go through a debouncing listener to onWelfareDialogClick.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_WelfareInviteRuleDialogFragment_ViewBinding implements Unbinder {
    private XPDLC_WelfareInviteRuleDialogFragment target;

    /**
     * Held so that unbind can detach the click listener.
     */
    private View dismissView;

    public XPDLC_WelfareInviteRuleDialogFragment_ViewBinding(XPDLC_WelfareInviteRuleDialogFragment fragment, View source) {
        this.target = fragment;

        fragment.frameLayout = Utils.findRequiredViewAsType(source, R.id.dialog_welfare_invite_rule_layout, "field 'frameLayout'", FrameLayout.class);
        fragment.title = Utils.findRequiredViewAsType(source, R.id.dialog_welfare_invite_rule_title, "field 'title'", TextView.class);
        fragment.ruleDescLayout = Utils.findRequiredViewAsType(source, R.id.dialog_welfare_invite_rule_desc_layout, "field 'ruleDescLayout'", LinearLayout.class);

        dismissView = Utils.findRequiredView(source, R.id.dialog_welfare_invite_rule_dismiss, "method 'onWelfareDialogClick'");
        dismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                fragment.onWelfareDialogClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        XPDLC_WelfareInviteRuleDialogFragment fragment = target;
        // A second unbind finds target null and throws, rather than clearing the bindings twice.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        fragment.frameLayout = null;
        fragment.title = null;
        fragment.ruleDescLayout = null;

        // Removing the listener stops the close view from keeping a path back to the fragment.
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
