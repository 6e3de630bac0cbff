/*
 * Carrier built in one of three ways: a list of comics, one comic with an ADD code, or only a
 * flag.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_RefreshComic {

    /**
     * Stays -1 unless the two-argument constructor sets it.
     */
    public  int ADD = -1;
    public List<XPDLC_Comic> baseComics;
    public XPDLC_Comic baseComic;
    public boolean flag;

    public XPDLC_RefreshComic(List<XPDLC_Comic> baseComics) {
        this.baseComics = baseComics;
    }

    public XPDLC_RefreshComic(XPDLC_Comic baseComic, int ADD) {
        this.baseComic = baseComic;
        this.ADD = ADD;
    }

    public XPDLC_RefreshComic(boolean flag){
        this.flag = flag;
    }
}
