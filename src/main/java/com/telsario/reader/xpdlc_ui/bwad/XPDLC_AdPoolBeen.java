/*
 * Holds one pooled reader ad: its view, bitmap and ad data, plus the book, chapter and position it
 * is tied to. Equality and hashing rest only on addTime, so two entries created with the same
 * timestamp count as equal whatever their view or ad.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import android.graphics.Bitmap;
import android.view.View;

public class XPDLC_AdPoolBeen {

    public View view;
    public long addTime;
    public long book_id;
    public long chapter_id;
    public int position;
    public Bitmap bitmap;
    public XPDLC_BaseAd baseAd;

    public XPDLC_AdPoolBeen(long addTime, View view,Bitmap bitmap) {
        this.addTime = addTime;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XPDLC_AdPoolBeen)) {
            return false;
        }

        XPDLC_AdPoolBeen XPDLC_AdPoolBeen = (XPDLC_AdPoolBeen) o;

        return addTime == XPDLC_AdPoolBeen.addTime;
    }

    @Override
    public int hashCode() {
        // Casting keeps only the low 32 bits of addTime, which stays consistent with equals
        // because equal addTime always gives an equal hash.
        return (int)addTime;
    }
}
