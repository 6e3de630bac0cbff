/*
 * Groups one book with its comments, labels and an advert; each getter returns the public field as
 * last assigned, and each setter stores the given reference.
 */
package com.telsario.reader.xpdlc_model;

import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;

import java.util.List;

public class XPDLC_InfoBookItem {

    public XPDLC_InfoBook book;
    public List<XPDLC_Comment> comment;
    public List<XPDLC_BaseLabelBean> label;
    /**
     * Public as well as exposed through accessors, so code may assign it directly or through
     * setAdvert with the same effect.
     */
    public XPDLC_BaseAd advert;

    public XPDLC_BaseAd getAdvert() {
        return advert;
    }

    public void setAdvert(XPDLC_BaseAd advert) {
        this.advert = advert;
    }

    public XPDLC_InfoBook getBook() {
        return book;
    }

    public void setBook(XPDLC_InfoBook book) {
        this.book = book;
    }

    public List<XPDLC_Comment> getComment() {
        return comment;
    }

    public void setComment(List<XPDLC_Comment> comment) {
        this.comment = comment;
    }

    public List<XPDLC_BaseLabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<XPDLC_BaseLabelBean> label) {
        this.label = label;
    }
}
