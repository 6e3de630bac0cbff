package com.telsario.reader.xpdlc_eventbus;

/**
 * Posted after the auto-buy switch changes in the purchase dialog.
 */
public class XPDLC_AdStatusRefresh {
    public boolean StartAutoBuy;

    public XPDLC_AdStatusRefresh(boolean StartAutoBuy) {
        this.StartAutoBuy = StartAutoBuy;
    }
}
