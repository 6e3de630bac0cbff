/*
 * Callback through which GetCOMIC_catalog hands over a comic's chapters, fetched or stored.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public interface XPDLC_GetComicCatalogList {
    void getComicCatalogList(List<XPDLC_ComicChapter> comicChapterList);
}
