/*
 * Pairs a list of XPDLC_SearchBox entries with one XPDLC_OptionItem; both fields are public and
 * also have plain getters and setters, with no other logic.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_CategoryItem {
    public List<XPDLC_SearchBox> search_box;
    public XPDLC_OptionItem list;

    public  List<XPDLC_SearchBox> getSearch_box() {
        return search_box;
    }

    public void setSearch_box( List<XPDLC_SearchBox> search_box) {
        this.search_box = search_box;
    }

    public XPDLC_OptionItem getList() {
        return list;
    }

    public void setList(XPDLC_OptionItem list) {
        this.list = list;
    }
}
