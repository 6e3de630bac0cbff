/*
 * Flat record of one book's details: id, text fields, two tag lists, counts, chapter data and VIP
 * flags.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_InfoBook {
    public long book_id;
    public String name;
    public String author;
    public String description;
    public String cover;
    public String language;
    public List<XPDLC_BaseTag> tag;
    /**
     * This count, favors and total_words are Strings, so they must be parsed before any
     * arithmetic.
     */
    public String hot_num;
    public String favors;
    public String total_words;
    public String flag;
    public String is_finished;
    public String finished;
    /**
     * update_time is a long, while last_chapter_time is a String.
     */
    public long update_time;
    public String chapter_pric;
    public int total_chapter;
    public String last_chapter;
    public List<XPDLC_BaseTag> book_tags;
    public String last_chapter_time;
    public int total_comment;
    public int is_vip;
    public int is_vip_show;
}
