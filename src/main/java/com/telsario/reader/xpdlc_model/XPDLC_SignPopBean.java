package com.telsario.reader.xpdlc_model;

/**
 * The popup shown after signing in.
 */
public class XPDLC_SignPopBean {
    public String title;
    public String award;
    public String tip;
}
