/*
 * Wraps a WebView so that each scroll change is passed to at most one registered callback, and
 * adds a shortcut that jumps to the bottom of the page content.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * @类名：封装的的 XPDLC_ScrollWebView
 */
public class XPDLC_ScrollWebView extends WebView {

    public XPDLC_ScrollWebView(Context context) {
        super(context);
    }

    public XPDLC_ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // The callback receives the new and previous vertical offsets, not deltas, despite its
            // parameter names; for example, scrolling from 120 to 300 calls onScroll(300, 120).
            mOnScrollChangedCallback.onScroll(t, oldt);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    public void scrollToBottom(){
        // The target y is the whole vertical scroll range, so the page is moved as far down as its
        // content extends.
        scrollTo(0, computeVerticalScrollRange());
    }


}
