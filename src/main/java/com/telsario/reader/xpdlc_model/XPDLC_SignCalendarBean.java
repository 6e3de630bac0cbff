package com.telsario.reader.xpdlc_model;

/**
 * One day of the sign-in calendar.
 */
public class XPDLC_SignCalendarBean {
    public String days;
    public String award;
    public int sign_status;
}
