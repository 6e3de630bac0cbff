/*
 * Binds the web view screen's back image and WebView onto the activity's fields by id within a
 * root view, and clears both fields in unbind. A missing id or a wrong view type fails at
 * construction. unbind can run once and throws on a second call because target is already null.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_WebViewActivity_ViewBinding implements Unbinder {
    private XPDLC_WebViewActivity target;

    public XPDLC_WebViewActivity_ViewBinding(XPDLC_WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XPDLC_WebViewActivity_ViewBinding(XPDLC_WebViewActivity target, View source) {
        this.target = target;

        target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        XPDLC_WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.mWebView = null;
    }
}
