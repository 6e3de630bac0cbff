/*
 * Holds the reply for one tag's book page: the tag choices in search_box and the books in an
 * option list.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * Books of one tag: the tag (search_box) and its list.
 */
public class XPDLC_OptionTagItem {
    public List<SearchBoxBean> search_box;
    public XPDLC_OptionItem list;

    public List<SearchBoxBean> getSearch_box() {
        return search_box;
    }

    public XPDLC_OptionItem getList() {
        return list;
    }

    /**
     * A tag choice, with tag_id kept as text next to its display title.
     */
    public static class SearchBoxBean {
        public String tag_id;
        public String title;

        public String getTag_id() {
            return tag_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
