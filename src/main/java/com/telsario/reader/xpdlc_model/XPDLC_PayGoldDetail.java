package com.telsario.reader.xpdlc_model;

/**
 * A two-line row (article over time), used for gold records and the language list;
 * ChooseLanguage marks the selected language.
 */
public class XPDLC_PayGoldDetail {
    public String article;
    public String time;
    public String detail;
    public boolean ChooseLanguage;

    public XPDLC_PayGoldDetail() {
    }

    public XPDLC_PayGoldDetail(String article, String time, boolean ChooseLanguage) {
        this.article = article;
        this.time = time;
        this.ChooseLanguage = ChooseLanguage;
    }
}
