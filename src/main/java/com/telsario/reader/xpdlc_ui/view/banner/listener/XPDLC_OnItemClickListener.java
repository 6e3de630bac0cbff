package com.telsario.reader.xpdlc_ui.view.banner.listener;

/**
 * Click on a banner page; position is the index in the banner's data list.
 */
public interface XPDLC_OnItemClickListener {
    void onItemClick(int position);
}
