/*
 * Fills the mine fragment's four view fields from source by required lookups. unbind clears them
 * once and rejects any repeat call. None of these views gets a click listener here.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_MineFragment_ViewBinding implements Unbinder {
    private XPDLC_MineFragment target;

    public XPDLC_MineFragment_ViewBinding(XPDLC_MineFragment target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_layout, "field 'layout'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_recyclerView, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
        target.fragmentMineActivity = Utils.findRequiredViewAsType(source, R.id.fragment_mine_activity, "field 'fragmentMineActivity'", XPDLC_RoundImageView.class);
        // No type is given for this lookup, so the field receives a plain View, not a cast
        // subtype.
        target.dialog_iv_close_new_activity = Utils.findRequiredView(source, R.id.dialog_iv_close_new_activity, "field 'dialog_iv_close_new_activity'");
    }

    /**
     * Clearing this.target first is what makes a second unbind throw "Bindings already cleared."
     */
    @Override
    public void unbind() {
        XPDLC_MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.recyclerView = null;
        target.fragmentMineActivity = null;
        target.dialog_iv_close_new_activity = null;
    }
}
