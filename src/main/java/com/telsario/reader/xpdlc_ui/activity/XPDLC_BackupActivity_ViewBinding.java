/*
 * Wires the views of an XPDLC_BackupActivity into its annotated fields, sends clicks on its two
 * rows to onBackupClick, and undoes both on unbind. The row views are kept in their own fields so
 * unbind can detach their listeners after the activity's fields are nulled. Every lookup is
 * required, so a missing id or a wrong type makes construction fail.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_BackupActivity_ViewBinding implements Unbinder {
    private XPDLC_BackupActivity target;

    /**
     * Held only so unbind can remove the click listeners. The activity keeps the same two views in
     * relativeLayouts.
     */
    private View backupsLayoutView;
    private View synchronizationLayoutView;

    public XPDLC_BackupActivity_ViewBinding(XPDLC_BackupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XPDLC_BackupActivity_ViewBinding(final XPDLC_BackupActivity target, View source) {
        this.target = target;

        View view;
        target.layout = Utils.findRequiredViewAsType(source, R.id.activity_backup_layout, "field 'layout'", LinearLayout.class);
        target.line = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'line'");
        view = Utils.findRequiredView(source, R.id.activity_backup_backups_layout, "method 'onBackupClick'");
        backupsLayoutView = view;
        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap opens one confirmation dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackupClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_backup_synchronization_layout, "method 'onBackupClick'");
        synchronizationLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackupClick(v);
            }
        });
        target.imageViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_backup_backups_iv, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_backup_synchronization_iv, "field 'imageViews'", ImageView.class));
        // The backup and synchronization rows are looked up again here, this time as
        // RelativeLayout, for the theming list. The earlier lookups only needed a plain View for
        // the click listeners.
        target.relativeLayouts = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_backup_backups_layout, "field 'relativeLayouts'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.activity_backup_synchronization_layout, "field 'relativeLayouts'", RelativeLayout.class));
        target.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_backup_backups_title, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_backup_synchronization_title, "field 'textViews'", TextView.class));
    }

    @Override
    public void unbind() {
        XPDLC_BackupActivity target = this.target;
        // Calling unbind twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.line = null;
        target.imageViews = null;
        target.relativeLayouts = null;
        target.textViews = null;

        // The listeners are removed from the views themselves, so clicks stop reaching the
        // activity after unbinding.
        backupsLayoutView.setOnClickListener(null);
        backupsLayoutView = null;
        synchronizationLayoutView.setOnClickListener(null);
        synchronizationLayoutView = null;
    }
}
