/*
 * Lists the reasons a user can pick when reporting a comment, each with its text and a numeric
 * type.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The reasons offered when reporting a comment.
 */
public class XPDLC_ReportListBean {
    public List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {
        public String reason;
        public int reason_type;

        public String getReason() {
            return reason;
        }

        /**
         * Boxes the int field into an Integer, so the result is never null.
         */
        public Integer getReason_type() {
            return reason_type;
        }
    }
}
