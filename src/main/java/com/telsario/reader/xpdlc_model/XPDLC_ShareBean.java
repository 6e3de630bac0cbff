/*
 * Serializable share data: codes, description, link, image URL and title, all held as Strings.
 */
package com.telsario.reader.xpdlc_model;

import java.io.Serializable;

public class XPDLC_ShareBean implements Serializable {

    public String my_code;
    public String qr_code;
    public String desc;
    public String link;
    public String imgUrl;
    public String title;
}
