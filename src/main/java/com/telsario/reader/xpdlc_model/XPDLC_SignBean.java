/*
 * Sign-in data: calendar entries, a status record, two award groups, rule lines and a pop-up.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_SignBean {

    public List<XPDLC_SignCalendarBean> sign_calendar;
    public XPDLC_SignDateBean sign;
    /**
     * Shares the XPDLC_SignExtraAwardBean type with sign_extra_award.
     */
    public XPDLC_SignExtraAwardBean repair_info;
    public List<String> sign_rule;
    public XPDLC_SignPopBean sign_pop;
    public XPDLC_SignExtraAwardBean sign_extra_award;
}
