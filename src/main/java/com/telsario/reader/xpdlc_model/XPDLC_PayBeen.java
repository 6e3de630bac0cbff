package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The coin recharge page (/pay/center): balance, goods, notes (about) and whether to offer
 * other payment channels (thirdOn 1).
 */
public class XPDLC_PayBeen {
    public String goldRemain;
    public UnitTag unit_tag;
    public List<ItemsBean> items;
    public List<String> about;
    public int thirdOn;

    public UnitTag getUnit_tag() {
        return unit_tag;
    }

    public int getThirdOn() {
        return thirdOn;
    }

    public static class UnitTag {
        public String currencyUnit;

        public String getCurrencyUnit() {
            return currencyUnit;
        }
    }

    /**
     * One goods item (coins, VIP or month card). goods_id is the server's id, google_id the Play
     * product; novel_id/novel_type are set by the app to the book the purchase came from.
     */
    public static class ItemsBean {
        public String goods_id;
        public String google_id;
        public String title;
        public String sub_title;
        public String note;
        public String flag;
        public String gold_num;
        public String unit;
        public String price;
        public String fat_price;
        public String bg_color;
        public boolean is_limit;
        public int is_sub;
        public long novel_id;
        public int novel_type;
        public List<XPDLC_BaseTag> tag;
        public List<PalChannelBean> pal_channel;
        public List<XPDLC_MonthCardBean.DetailBean> detail;

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getFlag() {
            return flag;
        }

        public String getGold_num() {
            return gold_num;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public String getFat_price() {
            return fat_price;
        }

        public String getBg_color() {
            return bg_color;
        }

        public List<XPDLC_BaseTag> getTag() {
            return tag;
        }

        public List<XPDLC_MonthCardBean.DetailBean> getDetail() {
            return detail;
        }

        /**
         * A payment channel: pay_type 1 Google, 2 web page, 4 web without dialog.
         */
        public static class PalChannelBean {
            public int pay_type;
            public String title;
            public String icon;
            public String gateway;

            public int getPay_type() {
                return pay_type;
            }

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public String getGateway() {
                return gateway;
            }
        }
    }
}
