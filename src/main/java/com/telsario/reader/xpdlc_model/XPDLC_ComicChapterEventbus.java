/*
 * Pairs an int flag with a comic chapter so both travel together as one event.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_ComicChapterEventbus {
    public int Flag;
    public XPDLC_ComicChapter comicChapter;
    public XPDLC_ComicChapterEventbus(int flag,XPDLC_ComicChapter comicChapter){
        Flag = flag;
        this.comicChapter = comicChapter;
    }
}
