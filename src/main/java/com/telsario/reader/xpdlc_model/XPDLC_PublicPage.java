/*
 * Paging counters inherited by each page bean that extends this class.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_PublicPage {
    public int current_page;
    public int total_count;
    public int total_page;
    public int page_size;
}
