/*
 * Search results as book or comic entries, together with hot word strings.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_SerachItem {

    public List<XPDLC_BaseBookComic> list;
    public List<String> hot_word;
}
