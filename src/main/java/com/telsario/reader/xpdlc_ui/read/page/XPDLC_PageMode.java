package com.telsario.reader.xpdlc_ui.read.page;

/**
 * Reordering these constants changes their ordinal values, which any stored ordinal relies on.
 */
public enum XPDLC_PageMode {
    SIMULATION,//仿真
    COVER,//覆盖
    SLIDE,//滑动
    NONE,//无
    SCROLL,//上下滑动
}
