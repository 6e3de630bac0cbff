package com.telsario.reader.xpdlc_eventbus;

/**
 * Posted by the book-end page: isFinish closes the reader, isFinishAll the pages behind it too.
 */
public class XPDLC_BookEndRecommendRefresh {
    public boolean isFinish;
    public boolean isFinishAll;

    public XPDLC_BookEndRecommendRefresh(boolean isFinish, boolean isFinishAll) {
        this.isFinish = isFinish;
        this.isFinishAll = isFinishAll;
    }
}
