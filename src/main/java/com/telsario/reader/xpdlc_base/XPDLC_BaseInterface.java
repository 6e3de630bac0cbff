/*
 * Hooks a screen supplies: its layout, view setup, loading and response handling.
 */
package com.telsario.reader.xpdlc_base;

public interface XPDLC_BaseInterface {
    int initContentView();

    void initInfo(String response);

    void errorInfo(String error);

    void startHttp();

    void initData();

    void initView();
}
