package com.telsario.reader.xpdlc_model;

import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;

import java.util.List;

/**
 * One book or comic in a list (store, search, ranking, recommend). Books carry book_id and cover,
 * comics comic_id and vertical_cover/horizontal_cover. A row with ad_type > 0 is an ad.
 */
public class XPDLC_BaseBookComic extends XPDLC_BaseAd {
    public long book_id;
    public long comic_id;
    public String name;
    public String author;
    public String description;
    public String cover;
    public String vertical_cover;
    public String horizontal_cover;
    public String bg_image;
    public String bg_color;
    public String flag;
    public String hot_num;
    public String heat_number;
    public int display_no;
    public int total_comment;
    public int cat_id;
    public String cat_name;
    public List<XPDLC_BaseTag> tag;

    public long getBook_id() {
        return book_id;
    }

    public long getComic_id() {
        return comic_id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
