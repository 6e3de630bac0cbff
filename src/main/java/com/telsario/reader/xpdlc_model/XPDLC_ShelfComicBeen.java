/*
 * Shelf comics plus recommended entries; recommend_list has accessors, while list is used only as
 * a public field.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_ShelfComicBeen {

    public List<XPDLC_Comic> list;
    public List<XPDLC_BaseBookComic> recommend_list;

    public List<XPDLC_BaseBookComic> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<XPDLC_BaseBookComic> recommend_list) {
        this.recommend_list = recommend_list;
    }

    @Override
    public String toString() {
        // Prints both lists, each through the list's own toString.
        return "XPDLC_ShelfComicBeen{" +
                "list=" + list +
                ", recommend_list=" + recommend_list +
                '}';
    }
}
