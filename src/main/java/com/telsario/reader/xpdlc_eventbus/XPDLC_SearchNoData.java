package com.telsario.reader.xpdlc_eventbus;

/**
 * Search of productType gave no results (noSearchData) or some.
 */
public class XPDLC_SearchNoData {
    public boolean noSearchData;
    public int productType;

    public XPDLC_SearchNoData(boolean noSearchData, int productType) {
        this.noSearchData = noSearchData;
        this.productType = productType;
    }
}
