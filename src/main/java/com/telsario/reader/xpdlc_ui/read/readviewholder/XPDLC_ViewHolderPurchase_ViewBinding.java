/*
 * Binds the purchase holder's five views by id, routes taps on both purchase buttons to its
 * onAudioInfoClick, and undoes both on unbind. Each button view is kept in a field of its own so
 * that unbind can detach the listener it set. That listener holds the target, so removing it stops
 * the button from keeping the holder reachable.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BorderTextView;

public class XPDLC_ViewHolderPurchase_ViewBinding implements Unbinder {
    private XPDLC_ViewHolderPurchase target;

    private View singlePurchaseView;

    private View volumePurchaseView;

    public XPDLC_ViewHolderPurchase_ViewBinding(final XPDLC_ViewHolderPurchase target, View source) {
        this.target = target;

        target.leftLine = Utils.findRequiredView(source, R.id.activity_read_line_left, "field 'leftLine'");
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_read_support, "field 'title'", TextView.class);
        target.rightLine = Utils.findRequiredView(source, R.id.activity_read_line_right, "field 'rightLine'");
        // One lookup serves both uses. The plain View takes the click listener, and after castView
        // checks that it is an XPDLC_BorderTextView it also fills the typed field; a wrong class
        // throws with the quoted description.
        singlePurchaseView = Utils.findRequiredView(source, R.id.activity_read_purchase_one, "field 'singlePurchase' and method 'onAudioInfoClick'");
        target.singlePurchase = Utils.castView(singlePurchaseView, R.id.activity_read_purchase_one, "field 'singlePurchase'", XPDLC_BorderTextView.class);
        // ButterKnife's DebouncingOnClickListener drops any click, on any view using it, that
        // comes before the re-enable step it posts has run. The holder's 400 ms check applies on
        // top of that.
        singlePurchaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAudioInfoClick(clickedView);
            }
        });
        volumePurchaseView = Utils.findRequiredView(source, R.id.activity_read_purchase_some, "field 'volumePurchase' and method 'onAudioInfoClick'");
        target.volumePurchase = Utils.castView(volumePurchaseView, R.id.activity_read_purchase_some, "field 'volumePurchase'", XPDLC_BorderTextView.class);
        volumePurchaseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAudioInfoClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        XPDLC_ViewHolderPurchase target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftLine = null;
        target.title = null;
        target.rightLine = null;
        target.singlePurchase = null;
        target.volumePurchase = null;

        // Setting the listener to null drops the anonymous class, and with it the target, from
        // each button.
        singlePurchaseView.setOnClickListener(null);
        singlePurchaseView = null;
        volumePurchaseView.setOnClickListener(null);
        volumePurchaseView = null;
    }
}
