package com.telsario.reader.xpdlc_model;

/**
 * Price of a custom chapter count: num echoes the request, total_price is numeric text.
 */
public class XPDLC_NewChapterPurchaseBean {
    public String num;
    public String label;
    public String total_price;

    public String getNum() {
        return num;
    }

    public String getLabel() {
        return label;
    }

    public String getTotal_price() {
        return total_price;
    }
}
