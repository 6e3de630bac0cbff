/*
 * Keeps a private list of XPDLC_PublicIntent entries that can be reached only through its getter
 * and setter.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_SearchDialogBean {

    private List<XPDLC_PublicIntent> pop_list;

    public List<XPDLC_PublicIntent> getPop_list() {
        return pop_list;
    }

    public void setPop_list(List<XPDLC_PublicIntent> pop_list) {
        this.pop_list = pop_list;
    }
}
