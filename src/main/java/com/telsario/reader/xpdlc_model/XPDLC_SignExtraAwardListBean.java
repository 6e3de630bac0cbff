/*
 * One award step: icon code, day count, title, tips, award text, receive status and repair method;
 * four of these fields also have accessors.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_SignExtraAwardListBean {

    /**
     * icon_type, title and repair_way have no accessors and are used only as public fields.
     */
    public int icon_type;
    /**
     * Held as a String, so numeric use needs parsing.
     */
    public String days;
    public String title;
    public String sign_tips;
    public String award;
    public int receive_status;
    public String repair_way;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getSign_tips() {
        return sign_tips;
    }

    public void setSign_tips(String sign_tips) {
        this.sign_tips = sign_tips;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }
}
