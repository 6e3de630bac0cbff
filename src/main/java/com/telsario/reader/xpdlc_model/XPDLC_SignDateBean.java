/*
 * Sign-in status as an int code with two text fields; each getter returns the public field and
 * each setter overwrites it.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_SignDateBean {

    /**
     * Being public, it can be set directly as well as through setSign_status.
     */
    public int sign_status;
    public String sign_word;
    public String sign_tips;

    public int getSign_status() {
        return sign_status;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public String getSign_word() {
        return sign_word;
    }

    public void setSign_word(String sign_word) {
        this.sign_word = sign_word;
    }

    public String getSign_tips() {
        return sign_tips;
    }

    public void setSign_tips(String sign_tips) {
        this.sign_tips = sign_tips;
    }
}
