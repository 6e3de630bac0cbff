package com.telsario.reader.xpdlc_ui.fragment;

/**
 * Download records of comics; the records and their list behave as the books' do.
 */
public class XPDLC_DownMangerComicFragment extends XPDLC_DownMangerBookFragment {

    public XPDLC_DownMangerComicFragment() {
        productType = 2;
    }
}
