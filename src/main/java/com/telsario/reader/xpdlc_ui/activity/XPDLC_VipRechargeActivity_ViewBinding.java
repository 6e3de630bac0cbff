/*
 * Binds the recharge screen's views onto an activity, wires two click targets to its onClick
 * handler, and undoes all of it in unbind. The constructor looks up each view by id inside a root
 * view, which by default is the window's decor view. It assigns each view to a field on the
 * activity, and groups some views into lists. The two clicked views are also kept in this
 * binding's own fields, so unbind can detach their listeners after clearing the activity's
 * references. unbind may run once; a second call throws because target has already been set to
 * null.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_VipRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private XPDLC_VipRechargeActivity target;

    /**
     * Kept here as well as on the activity so unbind can still reach it to remove the listener
     * after the activity field is nulled.
     */
    private View activity_vip_recharge_exclusive_layout;
    /**
     * Only this binding holds the back layout, since the activity has no field for it, so this is
     * the one handle for detaching its listener.
     */
    private View activity_vip_recharge_back_layout;

    /**
     * Uses the whole window as the search root, so every id below must be present somewhere in the
     * activity's content.
     */
    public XPDLC_VipRechargeActivity_ViewBinding(XPDLC_VipRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XPDLC_VipRechargeActivity_ViewBinding(final XPDLC_VipRechargeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the quoted field when the id is absent
        // or the view has another type. A layout change that drops one of these ids therefore
        // fails at binding time rather than later.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.rechargeChannelLayout = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_channel_layout, "field 'rechargeChannelLayout'", ConstraintLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_back_img, "field 'backImg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_recharge_title, "field 'title'", TextView.class);
        target.rechargeRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_recyclerView, "field 'rechargeRecyclerView'", RecyclerView.class);
        target.line = Utils.findRequiredView(source, R.id.activity_vip_recharge_line_v03, "field 'line'");
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_info_layout, "field 'infoLayout'", LinearLayout.class);
        // This view serves as both a field and a click source, so it is stored both on the
        // activity and here.
        view = Utils.findRequiredView(source, R.id.activity_vip_recharge_exclusive_layout, "field 'activity_vip_recharge_exclusive_layout' and method 'onClick'");
        target.activity_vip_recharge_exclusive_layout = view;
        activity_vip_recharge_exclusive_layout = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, so a double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both click targets share the activity's single onClick, which must tell them apart by
        // the view passed in.
        view = Utils.findRequiredView(source, R.id.activity_vip_recharge_back_layout, "method 'onClick'");
        activity_vip_recharge_back_layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // List order follows argument order, so code on the activity reads these by index: 0 is
        // the main layout and 1 the head layout.
        target.layouts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_layout, "field 'layouts'", ConstraintLayout.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_head_layout, "field 'layouts'", ConstraintLayout.class));
        // The back image is bound twice, as backImg and as index 0 here, so both refer to the same
        // view. Indexes 1 to 4 are the head image, user image, VIP mark and exclusive background.
        target.imageViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_back_img, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_head_img, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_head_user_img, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_head_user_vip_mark, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_exclusive_bg, "field 'imageViews'", ImageView.class));
        // Indexes 0 to 3 are the user name, user description, method title and info title.
        target.textViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_head_user_name, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_head_user_desc, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_method_title, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_info_title, "field 'textViews'", TextView.class));
        target.exclusiveTvs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_exclusive_title, "field 'exclusiveTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_exclusive_desc, "field 'exclusiveTvs'", TextView.class));
    }

    /**
     * Listeners are removed last, after the activity fields are cleared, using the copies held in
     * this binding.
     */
    @Override
    public void unbind() {
        XPDLC_VipRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.rechargeChannelLayout = null;
        target.toolbarLayout = null;
        target.backImg = null;
        target.title = null;
        target.rechargeRecyclerView = null;
        target.line = null;
        target.infoLayout = null;
        target.activity_vip_recharge_exclusive_layout = null;
        target.layouts = null;
        target.imageViews = null;
        target.textViews = null;
        target.exclusiveTvs = null;

        activity_vip_recharge_exclusive_layout.setOnClickListener(null);
        activity_vip_recharge_exclusive_layout = null;
        activity_vip_recharge_back_layout.setOnClickListener(null);
        activity_vip_recharge_back_layout = null;
    }
}
