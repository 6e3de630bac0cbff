package com.telsario.reader.xpdlc_eventbus;

/**
 * A limited-free countdown in the store reached zero.
 */
public class XPDLC_DiscoverExpierTimeEnd {
}
