/*
 * Binds the views of a reward fragment's layout into the fragment's fields, sends taps on the
 * ticket button to the fragment's onClick, and undoes both on unbind. The constructor looks up
 * each view by id inside the source view and throws if one is missing or of the wrong type. After
 * unbind, every bound field of the fragment is null.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_MarqueeTextView;

public class XPDLC_RewardFragment_ViewBinding implements Unbinder {
    private XPDLC_RewardFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's own field has been
     * cleared.
     */
    private View dialogMonthTicketBtnView;

    public XPDLC_RewardFragment_ViewBinding(final XPDLC_RewardFragment target, View source) {
        this.target = target;

        View view;
        target.fragmentRewardMqTV = Utils.findRequiredViewAsType(source, R.id.fragment_reward_mqTV, "field 'fragmentRewardMqTV'", XPDLC_MarqueeTextView.class);
        target.fragmentRewardIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_reward_Indicator, "field 'fragmentRewardIndicator'", LinearLayout.class);
        target.fragmentRewardViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_reward_viewpager, "field 'fragmentRewardViewpager'", ViewPager.class);
        target.dialog_month_yue_money = Utils.findRequiredViewAsType(source, R.id.dialog_month_yue_money, "field 'dialog_month_yue_money'", TextView.class);
        target.fragment_reward_mqlayout = Utils.findRequiredViewAsType(source, R.id.fragment_reward_mqlayout, "field 'fragment_reward_mqlayout'", RelativeLayout.class);
        // This view is both stored in a field and given a click handler, so it is looked up
        // untyped first and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.dialog_month_ticket_btn, "field 'dialog_month_ticket_btn' and method 'onClick'");
        target.dialog_month_ticket_btn = Utils.castView(view, R.id.dialog_month_ticket_btn, "field 'dialog_month_ticket_btn'", TextView.class);
        dialogMonthTicketBtnView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.fragment_reward = Utils.findRequiredView(source, R.id.fragment_reward, "field 'fragment_reward'");
        target.fragment_reward_layout = Utils.findRequiredView(source, R.id.fragment_reward_layout, "field 'fragment_reward_layout'");
    }

    @Override
    public void unbind() {
        XPDLC_RewardFragment target = this.target;
        // A second call throws instead of doing nothing, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentRewardMqTV = null;
        target.fragmentRewardIndicator = null;
        target.fragmentRewardViewpager = null;
        target.dialog_month_yue_money = null;
        target.fragment_reward_mqlayout = null;
        target.dialog_month_ticket_btn = null;
        target.fragment_reward = null;
        target.fragment_reward_layout = null;

        // Removing the listener drops the anonymous class's hold on the fragment, so the view no
        // longer keeps it reachable.
        dialogMonthTicketBtnView.setOnClickListener(null);
        dialogMonthTicketBtnView = null;
    }
}
