/*
 * Holds the survey shown when a payment is cancelled: title, tip, a text in more, a button label
 * and the reasons to pick from.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The survey shown when a payment is cancelled.
 */
public class XPDLC_UserCancelPayModel {
    public String title;
    public String tip;
    public String more;
    public String button;
    public List<OptionsBean> options;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getMore() {
        return more;
    }

    public String getButton() {
        return button;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * Same shape as the comment report reason, but here getReason_type returns a plain int.
     */
    public static class OptionsBean {
        public String reason;
        public int reason_type;

        public String getReason() {
            return reason;
        }

        public int getReason_type() {
            return reason_type;
        }
    }
}
