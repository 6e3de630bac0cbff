/*
 * Recommended books and comics, held in two lists that share one item type.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_Recommend {
    public List<RecommendProduc> book;
    public List<RecommendProduc> comic;

    /**
     * Each item carries both a book_id and a comic_id, plus an isChoose selection flag.
     */
    public class RecommendProduc {

        public long book_id;
        public long comic_id;
        public String name;
        public String author;
        public String cover;
        public String description;
        public int total_chapter;
        public boolean isChoose;
    }
}
