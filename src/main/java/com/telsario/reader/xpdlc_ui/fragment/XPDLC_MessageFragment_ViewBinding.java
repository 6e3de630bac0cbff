/*
 * Connects the message fragment's layout to its four view fields through required, type-checked
 * lookups under source. unbind clears those fields and can succeed only once.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_MessageFragment_ViewBinding implements Unbinder {
    private XPDLC_MessageFragment target;

    /**
     * A missing ID or a view of another type throws IllegalStateException with the quoted field
     * description.
     */
    public XPDLC_MessageFragment_ViewBinding(XPDLC_MessageFragment target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'layout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
        target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
        target.noResultTv = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResultTv'", TextView.class);
    }

    /**
     * Nulls this.target before clearing the fields, so a second call hits the check above and
     * throws.
     */
    @Override
    public void unbind() {
        XPDLC_MessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.recyclerView = null;
        target.noResultLayout = null;
        target.noResultTv = null;
    }
}
