/*
 * Callback interface for handing over a list of book chapters.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public interface XPDLC_GetBookChapterList {
    void getBookChapterList(List<XPDLC_BookChapter> bookChapterList);
}
