package com.telsario.reader.xpdlc_eventbus;

/**
 * The reading-time reward progress restarts.
 */
public class XPDLC_RewardRefresh {
}
