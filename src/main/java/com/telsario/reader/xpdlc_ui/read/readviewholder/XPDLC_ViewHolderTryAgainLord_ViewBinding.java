/*
 * Binds the retry holder's tip text and button and gives the button a click listener that forwards
 * to onAudioInfoClick. On unbind it nulls both fields and removes that listener. The button view
 * is kept in tryAgainView because unbind still needs it after target's fields are cleared.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_ViewHolderTryAgainLord_ViewBinding implements Unbinder {
    private XPDLC_ViewHolderTryAgainLord target;

    private View tryAgainView;

    public XPDLC_ViewHolderTryAgainLord_ViewBinding(final XPDLC_ViewHolderTryAgainLord target, View source) {
        this.target = target;

        target.tips = Utils.findRequiredViewAsType(source, R.id.book_read_try_tips, "field 'tips'", TextView.class);
        tryAgainView = Utils.findRequiredView(source, R.id.book_read_again_try, "field 'btn' and method 'onAudioInfoClick'");
        // castView throws if the button is not a TextView; the same View object serves as both the
        // field and the listener's host.
        target.btn = Utils.castView(tryAgainView, R.id.book_read_again_try, "field 'btn'", TextView.class);
        tryAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAudioInfoClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        XPDLC_ViewHolderTryAgainLord target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tips = null;
        target.btn = null;

        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
