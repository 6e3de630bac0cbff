/*
 * Holds the chapter purchase dialog reply: balance info and the server's buy options, each a
 * purchase item.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The chapter purchase dialog: balance (base_info) and the buy options.
 */
public class XPDLC_PurchaseDialogBean {
    public BaseInfoBean base_info;
    /**
     * The server's options only; a custom-count option must be added by the caller.
     */
    public List<XPDLC_PurchaseItem> buy_option;

    public BaseInfoBean getBase_info() {
        return base_info;
    }

    public List<XPDLC_PurchaseItem> getBuy_option() {
        return buy_option;
    }

    public static class BaseInfoBean {
        /**
         * remain is the balance as a whole number, while gold_silver is kept as text.
         */
        public int remain;
        public int auto_sub;
        public String gold_silver;

        public int getRemain() {
            return remain;
        }

        public int getAuto_sub() {
            return auto_sub;
        }

        public String getGold_silver() {
            return gold_silver;
        }
    }
}
