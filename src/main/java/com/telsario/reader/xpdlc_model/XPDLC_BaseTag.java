package com.telsario.reader.xpdlc_model;

import java.io.Serializable;

/**
 * A tag on a book or goods item: tab is its text, tag_id its id (numeric ids are categories).
 */
public class XPDLC_BaseTag implements Serializable {
    public String tab;
    public String tag_id;
    public String color;

    public String getTab() {
        return tab;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getColor() {
        return color;
    }
}
