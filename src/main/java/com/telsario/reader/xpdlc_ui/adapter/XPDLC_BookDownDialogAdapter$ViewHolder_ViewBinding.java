/*
 * Binds one download-option row's spinner and three text views onto a ViewHolder from the row's
 * root view, and clears them in unbind. The constructor throws an exception naming the field if
 * the row layout lacks one of the ids. unbind may be called once; after it target is null, so a
 * second call throws.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.telsario.reader.R;

public class XPDLC_BookDownDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private XPDLC_BookDownDialogAdapter.ViewHolder target;

    public XPDLC_BookDownDialogAdapter$ViewHolder_ViewBinding(XPDLC_BookDownDialogAdapter.ViewHolder target,
                                                              View source) {
        this.target = target;

        target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.item_dialog_down_adapter_RotationLoadingView, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
        // The list keeps argument order, which the adapter relies on: 0 is the label, 1 the tag
        // and 2 the downloaded marker.
        target.textViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.item_dialog_down_adapter_label, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.item_dialog_down_adapter_tag, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.item_dialog_down_adapter_downed, "field 'textViews'", TextView.class));
    }

    @Override
    public void unbind() {
        XPDLC_BookDownDialogAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingIndicatorView = null;
        target.textViews = null;
    }
}
