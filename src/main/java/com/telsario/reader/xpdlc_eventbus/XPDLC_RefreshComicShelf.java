package com.telsario.reader.xpdlc_eventbus;

import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import java.util.List;

/**
 * Comics added to (ADD 1) or removed from (ADD -1) the shelf: one baseComic or a list baseComics.
 */
public class XPDLC_RefreshComicShelf {
    public XPDLC_Comic baseComic;
    public List<XPDLC_Comic> baseComics;
    public int ADD;

    public XPDLC_RefreshComicShelf(XPDLC_Comic baseComic, int ADD) {
        this.baseComic = baseComic;
        this.ADD = ADD;
    }

    public XPDLC_RefreshComicShelf(List<XPDLC_Comic> baseComics, int ADD) {
        this.baseComics = baseComics;
        this.ADD = ADD;
    }
}
