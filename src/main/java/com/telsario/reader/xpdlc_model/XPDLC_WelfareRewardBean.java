/*
 * Holds the award texts of a welfare reward as a list of strings.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_WelfareRewardBean {
    public List<String> award;

    public List<String> getAward() {
        return award;
    }
}
