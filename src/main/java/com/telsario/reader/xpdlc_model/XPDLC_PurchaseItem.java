package com.telsario.reader.xpdlc_model;

/**
 * A buy option: buy_num chapters for total_price. actual_cost is set on the server's presets;
 * the custom-count option the app adds has none and uses etNum, the count typed in.
 */
public class XPDLC_PurchaseItem {
    public String label;
    public String discount;
    public String actual_cost;
    public String price_label;
    public int total_price;
    public int buy_num;
    public int etNum;

    public String getLabel() {
        return label;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice_label() {
        return price_label;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getEtNum() {
        return etNum;
    }
}
