/*
 * Holds a page of XPDLC_BaseBookComic entries, adding a list field and its accessors to the
 * inherited paging counters.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_OptionItem extends XPDLC_PublicPage {

    public List<XPDLC_BaseBookComic> list;

    public List<XPDLC_BaseBookComic> getList() {
        return list;
    }

    public void setList(List<XPDLC_BaseBookComic> list) {
        this.list = list;
    }
}
