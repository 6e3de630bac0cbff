/*
 * Holds a page of XPDLC_PayGoldDetail records plus inherited paging counters.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_RewardHistoryBean extends XPDLC_PublicPage {

    public List<XPDLC_PayGoldDetail> list;
}
