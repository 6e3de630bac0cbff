package com.telsario.reader.xpdlc_eventbus;

/**
 * Asks book info to restore its status bar after the reader.
 */
public class XPDLC_RefreshBookInfoStatusBar {
}
