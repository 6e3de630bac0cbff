/*
 * Ranking data: a list of tabs plus one paged option list of entries.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_NewRankingBean {

    public List<Cank_tab> rank_tab;
    public XPDLC_OptionItem list;

    public XPDLC_OptionItem getList() {
        return list;
    }

    public void setList(XPDLC_OptionItem list) {
        this.list = list;
    }

    /**
     * One tab: its label, rank type, tips and update time, all as Strings.
     */
    public class Cank_tab{

        public String label;
        public String rank_type;
        public String tips;
        public String update_time;

    }
}
