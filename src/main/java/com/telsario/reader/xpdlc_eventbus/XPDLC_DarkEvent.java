package com.telsario.reader.xpdlc_eventbus;

/**
 * The system switched between light (flag 1) and dark (flag 2) mode.
 */
public class XPDLC_DarkEvent {
    public int flag;
}
