/*
 * Sign-in status code and texts, with a title and remaining gold as a String.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_WelfareUserSign {
    public int sign_status;
    public String sign_word;
    public String sign_tips;
    public String title;
    public String goldRemain;
}
