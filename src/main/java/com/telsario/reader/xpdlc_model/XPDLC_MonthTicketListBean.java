/*
 * One selectable option with a title, a number and an enabled flag.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_MonthTicketListBean {

    public String title;
    public int num;
    public int enabled;
    /**
     * Selection state kept on the item itself, separate from enabled.
     */
    public boolean isChose;
}
