/*
 * Serializable invite data: a description, the user's code and a QR code.
 */
package com.telsario.reader.xpdlc_model;

import java.io.Serializable;

public class XPDLC_Invite_info implements Serializable {
    public String desc;
    public String my_code;
    public String qr_code;
}
