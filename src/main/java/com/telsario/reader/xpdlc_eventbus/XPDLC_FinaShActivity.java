package com.telsario.reader.xpdlc_eventbus;

/**
 * Main screen started: the splash and start pages close.
 */
public class XPDLC_FinaShActivity {
}
