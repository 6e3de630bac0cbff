package com.telsario.reader.xpdlc_eventbus;

/**
 * The web page reloads (e.g. after a payment).
 */
public class XPDLC_WebPageRefresh {
}
