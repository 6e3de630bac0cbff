/*
 * A titled group of purchase items with description lines held in an array.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_PurchaseOption {

    public String title;
    public List<XPDLC_MineModel> items;
    public String[] desc;
}
