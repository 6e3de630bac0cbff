/*
 * Three text fields: a title, its content and a rule string.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_TitleContent {

    public String title;
    public String content;
    public String rule;
}
