/*
 * Connects the my-comment fragment's layout to its five view fields by required, type-checked
 * lookups under source. Only the login button gets a debounced click listener, which forwards to
 * the fragment's onClick. That view is also kept here so unbind can detach the listener after
 * clearing the fragment's fields. unbind works once per binding.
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

public class XPDLC_MyCommentFragment_ViewBinding implements Unbinder {
    private XPDLC_MyCommentFragment target;

    /**
     * Kept only so unbind can remove the listener, because the fragment's goLogin field is nulled
     * before that happens.
     */
    private View goLoginView;

    public XPDLC_MyCommentFragment_ViewBinding(final XPDLC_MyCommentFragment target, View source) {
        this.target = target;

        View view;
        target.layout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'layout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
        target.fragment_option_noresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragment_option_noresult'", LinearLayout.class);
        target.noResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'goLogin' and method 'onClick'");
        target.goLogin = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'goLogin'", TextView.class);
        goLoginView = view;
        // The debounce ignores rapid repeat taps on the login button until a re-enable step posted
        // to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls this.target first so a repeat call throws, then clears the five fields and detaches
     * the login button's listener.
     */
    @Override
    public void unbind() {
        XPDLC_MyCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.recyclerView = null;
        target.fragment_option_noresult = null;
        target.noResult = null;
        target.goLogin = null;

        goLoginView.setOnClickListener(null);
        goLoginView = null;
    }
}
