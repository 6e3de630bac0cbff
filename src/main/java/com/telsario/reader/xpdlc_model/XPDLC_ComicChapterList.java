/*
 * Wraps a list of comic chapters in the field chapter_list.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_ComicChapterList {
    public List<XPDLC_ComicChapter> chapter_list;
}
