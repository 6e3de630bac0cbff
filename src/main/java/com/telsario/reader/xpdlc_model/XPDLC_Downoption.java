package com.telsario.reader.xpdlc_model;

/**
 * A download choice (down_num chapters). isDowning/isdown are the dialog's own state.
 */
public class XPDLC_Downoption {
    public int down_num;
    public String label;
    public String tag;
    public boolean isDowning;
    public boolean isdown;
}
