/*
 * A description line heading a list of award entries.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_SignExtraAwardBean {
    public String desc;
    public List<XPDLC_SignExtraAwardListBean> items;
}
