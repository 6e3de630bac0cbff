/*
 * Looks up the notification-manager screen's views in a root view and stores them in the
 * activity's fields. It also wires the switch container so a tap calls the activity's
 * onViewClicked. The constructor that takes only the activity uses the window's decor view as the
 * root, so the activity's content must already be set. unbind reverses this work: it clears each
 * field it filled, removes the click listener and forgets the activity, and a second unbind call
 * throws.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_NotifyManagerActivity_ViewBinding implements Unbinder {
    private XPDLC_NotifyManagerActivity target;

    /**
     * Held only so unbind can detach the click listener installed on this view.
     */
    private View viewSwitchContainer;

    public XPDLC_NotifyManagerActivity_ViewBinding(XPDLC_NotifyManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XPDLC_NotifyManagerActivity_ViewBinding(final XPDLC_NotifyManagerActivity target, View source) {
        this.target = target;

        View view;
        target.layout = Utils.findRequiredViewAsType(source, R.id.activity_notify_cation_manager_layout, "field 'layout'", LinearLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // uses and a missing view's error message points at each of them.
        view = Utils.findRequiredView(source, R.id.activity_switch_container_layout, "field 'switchContainer' and method 'onViewClicked'");
        target.switchContainer = Utils.castView(view, R.id.activity_switch_container_layout, "field 'switchContainer'", LinearLayout.class);
        viewSwitchContainer = view;
        // DebouncingOnClickListener ignores clicks that come in rapid succession, so quick
        // repeated taps don't reach onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_switch_container_title, "field 'title'", TextView.class);
        target.activitySettingsAuto = Utils.findRequiredViewAsType(source, R.id.activity_notify_auto, "field 'activitySettingsAuto'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.activity_notify_list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        XPDLC_NotifyManagerActivity target = this.target;
        // this.target doubles as the bound flag: null means unbind already ran, so a repeat call
        // fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.backImg = null;
        target.switchContainer = null;
        target.title = null;
        target.activitySettingsAuto = null;
        target.listView = null;

        viewSwitchContainer.setOnClickListener(null);
        viewSwitchContainer = null;
    }
}
