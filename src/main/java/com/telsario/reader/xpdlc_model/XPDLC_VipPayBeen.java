/*
 * Carries the VIP page reply: the user's VIP state, the VIP goods, note lines and the payment
 * channel flag. It has the same shape as the month card page, but its goods list is named list
 * instead of items, and its user block adds VIP fields.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The VIP page (/pay/baoyue-center): the user's VIP state and the VIP goods.
 */
public class XPDLC_VipPayBeen {
    public UserBean user;
    /**
     * Uses the coin page's goods item type, like the month card list.
     */
    public List<XPDLC_PayBeen.ItemsBean> list;
    public List<String> about;
    public int thirdOn;

    public UserBean getUser() {
        return user;
    }

    public List<XPDLC_PayBeen.ItemsBean> getList() {
        return list;
    }

    public List<String> getAbout() {
        return about;
    }

    public int getThirdOn() {
        return thirdOn;
    }

    /**
     * baoyue_status 0 = not VIP.
     */
    public static class UserBean {
        public String nickname;
        public String avatar;
        public int baoyue_status;
        public String vip_desc;
        /**
         * expiry_date is kept as text and nothing here parses it.
         */
        public String expiry_date;
        /**
         * vip_library and vip_library_desc have no getters and are read as fields.
         */
        public String vip_library;
        public String vip_library_desc;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getBaoyue_status() {
            return baoyue_status;
        }

        public String getVip_desc() {
            return vip_desc;
        }

        public String getExpiry_date() {
            return expiry_date;
        }
    }
}
