/*
 * Holds the purchase block of a reading page: a title between two lines and two bordered purchase
 * buttons. The constructor stores the chapter and touch listener before binding, so both are set
 * before any click arrives. A tap on either button passes a 400 ms guard, then reports a purchase
 * type and the chapter to the listener.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_TouchListener;
import com.telsario.reader.xpdlc_ui.view.XPDLC_BorderTextView;

/**
 * 购买
 */
public class XPDLC_ViewHolderPurchase {
    @BindView(R.id.activity_read_line_left)
    public View leftLine;
    @BindView(R.id.activity_read_support)
    public TextView title;
    @BindView(R.id.activity_read_line_right)
    public View rightLine;
    @BindView(R.id.activity_read_purchase_one)
    public XPDLC_BorderTextView singlePurchase;
    @BindView(R.id.activity_read_purchase_some)
    public XPDLC_BorderTextView volumePurchase;
    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click passes.
     */
    private long ClickTime;
    public XPDLC_BookChapter bookChapter;
    private XPDLC_TouchListener mTouchListener;

    public XPDLC_ViewHolderPurchase(View itemView, XPDLC_BookChapter bean, XPDLC_TouchListener listener) {
        this.bookChapter=bean;this.mTouchListener=listener;
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.activity_read_purchase_one, R.id.activity_read_purchase_some})
    public void onAudioInfoClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignored clicks leave ClickTime unchanged. With clicks at 1000, 1300 and 1450 ms, the
        // gaps from 1000 are 300 and 450, so only the first and third are forwarded.
        if (currentTimeMillis - ClickTime > 400) {
            ClickTime = currentTimeMillis;
            switch (v.getId()) {
                case R.id.activity_read_purchase_one:
                    // 1 marks the single button and 2 below marks the volume button. bookChapter
                    // is read at click time, so reassigning the public field changes which chapter
                    // is passed.
                    mTouchListener.purchase(1,bookChapter);
                    break;
                case R.id.activity_read_purchase_some:
                    mTouchListener.purchase(2,bookChapter);
                    break;
            }
        }
    }
}
