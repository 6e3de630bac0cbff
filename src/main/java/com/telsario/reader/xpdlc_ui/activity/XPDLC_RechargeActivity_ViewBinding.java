/*
 * Binds the recharge screen. Each view is looked up by id in the root view and cast into the
 * matching field of XPDLC_RechargeActivity. The back layout gets a debounced listener that passes
 * the tapped view to onClick, and two pairs of views are gathered into the line and rechargeTexts
 * lists. The one-argument constructor uses the window's decor view, so the content layout must be
 * set first. unbind clears the same fields, detaches the back listener and drops the activity; a
 * second call throws.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.telsario.reader.R;

public class XPDLC_RechargeActivity_ViewBinding implements Unbinder {
    private XPDLC_RechargeActivity target;

    /**
     * Kept so unbind can remove the listener set on the back layout.
     */
    private View viewBackLayout;

    public XPDLC_RechargeActivity_ViewBinding(XPDLC_RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XPDLC_RechargeActivity_ViewBinding(final XPDLC_RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another class, and names the
        // field in the message. A layout change that drops one of these views therefore fails
        // here, at binding time.
        target.layout = Utils.findRequiredViewAsType(source, R.id.activity_recharge_layout, "field 'layout'", FrameLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_recharge_title, "field 'title'", TextView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_recharge_back_img, "field 'backImg'", ImageView.class);
        target.goldRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recharge_gold_recyclerView, "field 'goldRecyclerView'", RecyclerView.class);
        target.activity_recharge_instructions = Utils.findRequiredViewAsType(source, R.id.activity_recharge_instructions, "field 'activity_recharge_instructions'", LinearLayout.class);
        target.methodTv = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_method_title, "field 'methodTv'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.activity_recharge_instructions_tips, "field 'tips'", TextView.class);
        target.activityPayTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_tv, "field 'activityPayTv'", TextView.class);
        target.payRechargeTv = Utils.findRequiredViewAsType(source, R.id.pay_recharge_tv, "field 'payRechargeTv'", TextView.class);
        target.activityRechargeBottonLayout = Utils.findRequiredViewAsType(source, R.id.activity_recharge_botton_layout, "field 'activityRechargeBottonLayout'", ShadowLayout.class);
        target.activityVipRechargeMethodLayout = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_method_layout, "field 'activityVipRechargeMethodLayout'", ConstraintLayout.class);
        target.activityRechargeLinear = Utils.findRequiredViewAsType(source, R.id.activity_recharge_linear, "field 'activityRechargeLinear'", LinearLayout.class);
        target.activityRechargeRoot = Utils.findRequiredViewAsType(source, R.id.activity_recharge_root, "field 'activityRechargeRoot'", LinearLayout.class);
        // The back layout has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.activity_recharge_back_layout, "method 'onClick'");
        viewBackLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so onClick can tell by its id which view was hit.
                // onClick applies its own 400 ms check on top of this debouncing.
                target.onClick(v);
            }
        });
        // List order follows the argument order, and the activity reads these lists by index 0 and
        // 1. Swapping the arguments would swap which view each index means.
        target.line = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.view_10, "field 'line'"),
                Utils.findRequiredView(source, R.id.view_10_1, "field 'line'"));
        target.rechargeTexts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold, "field 'rechargeTexts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold_name, "field 'rechargeTexts'", TextView.class));
    }

    @Override
    public void unbind() {
        XPDLC_RechargeActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.title = null;
        target.backImg = null;
        target.goldRecyclerView = null;
        target.activity_recharge_instructions = null;
        target.methodTv = null;
        target.tips = null;
        target.activityPayTv = null;
        target.payRechargeTv = null;
        target.activityRechargeBottonLayout = null;
        target.activityVipRechargeMethodLayout = null;
        target.activityRechargeLinear = null;
        target.activityRechargeRoot = null;
        target.line = null;
        target.rechargeTexts = null;

        viewBackLayout.setOnClickListener(null);
        viewBackLayout = null;
    }
}
