package com.telsario.reader.xpdlc_eventbus;

/**
 * Leaves the shelf's delete mode.
 */
public class XPDLC_ShelfDeleteRefresh {
}
