/*
 * Carries the texts of the account cancellation page and its items in list, each a title and a
 * description. Only list has a setter, so callers can swap the items while every other field keeps
 * the value it was given.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The account cancellation page: status 0 = no pending request.
 */
public class XPDLC_OutLoginIndex {
    public int status;
    public String title;
    public String notice;
    public String accept_protocol;
    public String accept_title;
    public String give_up_title;
    public String give_up_desc;
    /**
     * Each item pairs a title with a description.
     */
    public List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getNotice() {
        return notice;
    }

    public String getAccept_protocol() {
        return accept_protocol;
    }

    public String getAccept_title() {
        return accept_title;
    }

    public String getGive_up_title() {
        return give_up_title;
    }

    public String getGive_up_desc() {
        return give_up_desc;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference as it is, without copying it, so later changes to that list
     * show through here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        public String title;
        public String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
