package com.telsario.reader.xpdlc_ui.view.banner.holder;

/**
 * Makes a new page holder; the returned object must be an XPDLC_Holder.
 */
public interface XPDLC_CBViewHolderCreator {
    Object createHolder();
}
