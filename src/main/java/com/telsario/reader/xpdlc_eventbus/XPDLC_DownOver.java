package com.telsario.reader.xpdlc_eventbus;

/**
 * A download finished.
 */
public class XPDLC_DownOver {
}
