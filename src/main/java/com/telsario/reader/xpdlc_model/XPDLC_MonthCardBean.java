/*
 * Carries the month card page reply: the user block with what they receive, the cards on sale,
 * note lines in about and the payment channel flag. The getters return the public fields as they
 * are, so a list that was never set comes back null.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The month card page (/pay/card-center): what the user receives and the cards on sale.
 */
public class XPDLC_MonthCardBean {
    public UserBean user;
    /**
     * Reuses the coin page's goods item type, so each card has the same price, channel and detail
     * fields as a coin item.
     */
    public List<XPDLC_PayBeen.ItemsBean> items;
    public List<String> about;
    /**
     * Same flag as on the coin recharge page, where 1 offers other payment channels.
     */
    public int thirdOn;

    public UserBean getUser() {
        return user;
    }

    public List<XPDLC_PayBeen.ItemsBean> getItems() {
        return items;
    }

    public List<String> getAbout() {
        return about;
    }

    public int getThirdOn() {
        return thirdOn;
    }

    public static class UserBean {
        public String nickname;
        public String avatar;
        public ReceiveBean receive;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public ReceiveBean getReceive() {
            return receive;
        }
    }

    /**
     * What the user receives, shown as a description, an icon and an int count in num.
     */
    public static class ReceiveBean {
        public String desc;
        public String icon;
        public int num;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * One line of what a card gives: gold coins with title and icon.
     */
    public static class DetailBean {
        public String title;
        public String icon;
        /**
         * gold is an int count of coins, while a goods item keeps its gold_num as text.
         */
        public int gold;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public int getGold() {
            return gold;
        }
    }
}
