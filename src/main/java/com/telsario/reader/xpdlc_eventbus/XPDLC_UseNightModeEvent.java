package com.telsario.reader.xpdlc_eventbus;

/**
 * The reader's night mode was switched.
 */
public class XPDLC_UseNightModeEvent {
    public boolean isNight;

    public XPDLC_UseNightModeEvent(boolean isNight) {
        this.isNight = isNight;
    }
}
