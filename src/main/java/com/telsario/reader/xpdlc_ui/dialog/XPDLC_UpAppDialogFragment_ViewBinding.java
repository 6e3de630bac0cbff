/*
 * Connects the app-update dialog fragment's fields to views found under a given root view: two
 * layouts, the description text, the no and yes buttons, three plain views and a progress bar.
 * unbind() reverses this by nulling each field and refuses to run twice.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_ProgressBarView;

public class XPDLC_UpAppDialogFragment_ViewBinding implements Unbinder {
    private XPDLC_UpAppDialogFragment target;

    /**
     * source must already contain every listed id; the findRequired lookups throw, quoting the
     * field description, when a view is missing or, for the typed variant, of the wrong class.
     */
    public XPDLC_UpAppDialogFragment_ViewBinding(XPDLC_UpAppDialogFragment target, View source) {
        this.target = target;

        target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_upApp_layout, "field 'dialogLayout'", LinearLayout.class);
        target.descLayout = Utils.findRequiredViewAsType(source, R.id.dialog_update_desc_layout, "field 'descLayout'", LinearLayout.class);
        target.upAppDesc = Utils.findRequiredViewAsType(source, R.id.dialog_updateapp_sec, "field 'upAppDesc'", TextView.class);
        // Untyped lookup: the field receives the view as a plain View, with no cast check.
        target.imageView = Utils.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.dialog_updateapp_no = Utils.findRequiredViewAsType(source, R.id.dialog_updateapp_no, "field 'dialog_updateapp_no'", TextView.class);
        target.dialog_updateapp_yes = Utils.findRequiredViewAsType(source, R.id.dialog_updateapp_yes, "field 'dialog_updateapp_yes'", TextView.class);
        target.dialog_updateapp_layout = Utils.findRequiredView(source, R.id.dialog_updateapp_layout, "field 'dialog_updateapp_layout'");
        target.dialog_updateapp_view = Utils.findRequiredView(source, R.id.dialog_updateapp_view, "field 'dialog_updateapp_view'");
        // The progress bar is the app's own XPDLC_ProgressBarView, so the layout must declare that
        // class for this id.
        target.materialSeekBar = Utils.findRequiredViewAsType(source, R.id.materialSeekBar, "field 'materialSeekBar'", XPDLC_ProgressBarView.class);
    }

    @Override
    public void unbind() {
        XPDLC_UpAppDialogFragment target = this.target;
        // Guards against a double unbind; the fields are then nulled so the fragment no longer
        // holds its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogLayout = null;
        target.descLayout = null;
        target.upAppDesc = null;
        target.imageView = null;
        target.dialog_updateapp_no = null;
        target.dialog_updateapp_yes = null;
        target.dialog_updateapp_layout = null;
        target.dialog_updateapp_view = null;
        target.materialSeekBar = null;
    }
}
