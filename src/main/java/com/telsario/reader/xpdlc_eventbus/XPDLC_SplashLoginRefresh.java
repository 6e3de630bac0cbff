package com.telsario.reader.xpdlc_eventbus;

/**
 * Login finished while the start pages are open.
 */
public class XPDLC_SplashLoginRefresh {
}
