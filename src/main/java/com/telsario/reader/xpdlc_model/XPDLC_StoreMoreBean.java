/*
 * Wraps a single paged XPDLC_OptionItem under the field name list.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_StoreMoreBean {

    public XPDLC_OptionItem list;
}
