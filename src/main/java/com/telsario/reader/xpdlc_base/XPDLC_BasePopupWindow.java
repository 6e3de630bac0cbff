package com.telsario.reader.xpdlc_base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Popup built like a screen: the size is set first, then setActivity (or initPopup) inflates
 * initContentView(), binds its views and runs initView and initData. It closes on a tap outside
 * unless a subclass turns that off in initView.
 */
public abstract class XPDLC_BasePopupWindow extends PopupWindow implements XPDLC_BaseInterface {

    protected Activity activity;

    public XPDLC_BasePopupWindow() {
        super();
    }

    public XPDLC_BasePopupWindow(int width, int height) {
        super(width, height);
    }

    public void setActivity(Activity activity) {
        initPopup(activity);
    }

    public void initPopup(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(initContentView(), null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        setFocusable(true);
        setOutsideTouchable(true);
        // Outside taps only reach a popup that has a background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        initData();
    }

    /** Opens below anchor with the right edges lined up, as a menu under a top-bar icon. */
    public void showAsDropDownShelf(View anchor) {
        showAsDropDown(anchor, anchor.getWidth() - getWidth(), 0);
    }

    @Override
    public void errorInfo(String error) {
    }
}
