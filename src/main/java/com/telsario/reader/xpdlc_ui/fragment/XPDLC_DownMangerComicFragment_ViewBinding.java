/*
 * Binds the views of an inflated layout into the fields of XPDLC_DownMangerComicFragment and later
 * releases them. The constructor looks up each required view by resource id and stores it on the
 * fragment. It also gives the two bottom text views debounced click listeners that forward to the
 * fragment's onViewClicked. unbind may run only once after construction: it nulls the fragment's
 * fields and detaches both listeners, and a second call throws.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_DownMangerComicFragment_ViewBinding implements Unbinder {
    private XPDLC_DownMangerComicFragment target;

    /**
     * Kept here so unbind can still reach the views carrying listeners after the fragment's own
     * fields have been nulled.
     */
    private View bottom1ClickTarget;
    private View bottom2ClickTarget;

    public XPDLC_DownMangerComicFragment_ViewBinding(final XPDLC_DownMangerComicFragment fragment, View source) {
        this.target = fragment;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        fragment.layout = Utils.findRequiredViewAsType(source, R.id.fragment_down_manager_layout, "field 'layout'", FrameLayout.class);
        fragment.mFragmentBookshelfNoresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'mFragmentBookshelfNoresult'", LinearLayout.class);
        fragment.mActivityDownmangerList = Utils.findRequiredViewAsType(source, R.id.mActivityDownmangerList, "field 'mActivityDownmangerList'", ListView.class);
        fragment.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
        fragment.bottomLayout = Utils.findRequiredViewAsType(source, R.id.public_recycleview_buttom, "field 'bottomLayout'", LinearLayout.class);

        View view;
        // The same view object becomes both the bottom1 field and the listener holder, so unbind
        // detaches from exactly the view that was wired.
        view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_1, "field 'bottom1' and method 'onViewClicked'");
        fragment.bottom1 = Utils.castView(view, R.id.public_recycleview_buttom_1, "field 'bottom1'", TextView.class);
        bottom1ClickTarget = view;
        // The debouncing listener ignores a click that arrives before the previous one has
        // settled, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });


        // Bound as a plain View, so no type check or listener applies.
        fragment.line = Utils.findRequiredView(source, R.id.public_recycleview_buttom_line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_2, "field 'bottom2' and method 'onViewClicked'");
        fragment.bottom2 = Utils.castView(view, R.id.public_recycleview_buttom_2, "field 'bottom2'", TextView.class);
        bottom2ClickTarget = view;
        // Both buttons call the same handler; the view argument is what tells it which one was
        // tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing fields makes any repeat call hit the exception
        // instead of clearing again.
        XPDLC_DownMangerComicFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layout = null;
        target.mFragmentBookshelfNoresult = null;
        target.mActivityDownmangerList = null;
        target.fragment_option_noresult_text = null;
        target.bottomLayout = null;
        target.bottom1 = null;
        target.line = null;
        target.bottom2 = null;

        // Removing the anonymous listeners drops their captured reference to the fragment.
        bottom1ClickTarget.setOnClickListener(null);
        bottom1ClickTarget = null;
        bottom2ClickTarget.setOnClickListener(null);
        bottom2ClickTarget = null;
    }
}
