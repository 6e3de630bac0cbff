/*
 * Binds the views of an inflated layout into the fields of XPDLC_GoldRecordFragment and releases
 * them again in unbind. The constructor finds each required view by resource id and wires a
 * debounced click listener on the goLogin text view, forwarding to the fragment's onClick. unbind
 * may be called only once: it clears the fields and the listener and throws on a repeat.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_GoldRecordFragment_ViewBinding implements Unbinder {
    private XPDLC_GoldRecordFragment target;

    /**
     * Held separately because the fragment's goLogin field is nulled before the listener is
     * removed.
     */
    private View goLoginClickTarget;

    public XPDLC_GoldRecordFragment_ViewBinding(final XPDLC_GoldRecordFragment fragment, View source) {
        this.target = fragment;

        // Each lookup throws if the id is missing from source or has the wrong class, so the
        // layout must contain all five ids.
        fragment.layout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'layout'", RelativeLayout.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
        fragment.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
        fragment.noResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResult'", TextView.class);

        View view;
        // The same view is stored as goLogin and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'goLogin' and method 'onClick'");
        fragment.goLogin = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'goLogin'", TextView.class);
        goLoginClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        XPDLC_GoldRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns a second unbind into an IllegalStateException.
        this.target = null;

        target.layout = null;
        target.recyclerView = null;
        target.noResultLayout = null;
        target.noResult = null;
        target.goLogin = null;

        // Detaching the listener drops its captured reference to the fragment.
        goLoginClickTarget.setOnClickListener(null);
        goLoginClickTarget = null;
    }
}
