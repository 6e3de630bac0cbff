/*
 * Holds a page of message entries; the list accessors read and write the public field, next to the
 * inherited paging counters.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_MessageBean extends XPDLC_PublicPage {

    public List<XPDLC_MessageListBean> list;

    public List<XPDLC_MessageListBean> getList() {
        return list;
    }

    public void setList(List<XPDLC_MessageListBean> list) {
        this.list = list;
    }
}
