/*
 * Holds a cash-out screen's data with no logic: the gold and cash balances and the gold-to-cash
 * figure are kept as strings, along with two lists of rule text lines, a list of CashBean options
 * and an int flag. Each field has a plain getter and setter, apart from CashBean's coin_id and
 * isChoose, which are public fields only.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_CashOutBean {

    private String gold_remain;
    private String gold_to_cash;
    private String cash_remain;
    private List<String> cash_rule;
    private List<String> coin_rule;//可提现说明
    private List<CashBean> list;
    /**
     * Public and also wrapped by its getter and setter, so it can be set either way.
     */
    public int safe_info_check;

    public String getGold_remain() {
        return gold_remain;
    }

    public void setGold_remain(String gold_remain) {
        this.gold_remain = gold_remain;
    }

    public String getGold_to_cash() {
        return gold_to_cash;
    }

    public void setGold_to_cash(String gold_to_cash) {
        this.gold_to_cash = gold_to_cash;
    }

    public String getCash_remain() {
        return cash_remain;
    }

    public void setCash_remain(String cash_remain) {
        this.cash_remain = cash_remain;
    }

    /**
     * Returns the held list itself, so changes made through it show up in this object.
     */
    public List<CashBean> getList() {
        return list;
    }

    public void setList(List<CashBean> list) {
        this.list = list;
    }

    public  List<String> getCash_rule() {
        return cash_rule;
    }

    public   List<String> getCoin_rule() {
        return coin_rule;
    }

    public void setCoin_rule( List<String> coin_rule) {
        this.coin_rule = coin_rule;
    }

    public int getSafe_info_check() {
        return safe_info_check;
    }

    public void setSafe_info_check(int safe_info_check) {
        this.safe_info_check = safe_info_check;
    }

    public void setCash_rule( List<String> cash_rule) {
        this.cash_rule = cash_rule;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing XPDLC_CashOutBean, for example
     * outer.new CashBean().
     */
    public class CashBean {

        public String cash_id;
        public String coin_id;
        /**
         * Has no accessors; it is read and written directly as a field.
         */
        public boolean isChoose;
        public String name;
        public String sub_name;
        /**
         * Kept as an int, not a boolean; its values are not interpreted here.
         */
        public int is_withdrawable;
        private String tips;

        public String getCash_id() {
            return cash_id;
        }

        public void setCash_id(String cash_id) {
            this.cash_id = cash_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public int getIs_withdrawable() {
            return is_withdrawable;
        }

        public void setIs_withdrawable(int is_withdrawable) {
            this.is_withdrawable = is_withdrawable;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
