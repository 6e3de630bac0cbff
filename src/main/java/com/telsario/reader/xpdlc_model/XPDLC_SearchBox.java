package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * One filter row of a category list: field is the request key, list its choices (checked 1 =
 * default).
 */
public class XPDLC_SearchBox {
    public String field;
    public List<SearchBoxLabe> list;

    public static class SearchBoxLabe {
        public String display;
        public String value;
        public int checked;

        public String getDisplay() {
            return display;
        }
    }
}
