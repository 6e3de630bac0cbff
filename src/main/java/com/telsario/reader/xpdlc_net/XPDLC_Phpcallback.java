/*
 * Declares the calls a web page can make into Android code. Each method carries
 * @JavascriptInterface, so an implementing object added to a WebView exposes it to page scripts,
 * and each method takes a single string argument.
 */
package com.telsario.reader.xpdlc_net;

import android.webkit.JavascriptInterface;

/*
* 所有java要被jsVue执行的方法的接口
* */
public interface XPDLC_Phpcallback {
    //跳到首页
    @JavascriptInterface
    void gohome(String value);

    @JavascriptInterface
    void webview(String value);

    //跳转到充值界面(货币充值界面  订阅界面)
    @JavascriptInterface
    void upPaid(String value);

    //登录
    @JavascriptInterface
    void login(String value);

    //跳转到反馈界面
    @JavascriptInterface
    void gopubfeedback(String value);

    //复制
    @JavascriptInterface
    void copy(String value);

    //跳转到个人中心
    @JavascriptInterface
    void mine(String value);

    //分享
    @JavascriptInterface
    void share(String value);

    //获取用户信息
    @JavascriptInterface
    void material(String value);

}
