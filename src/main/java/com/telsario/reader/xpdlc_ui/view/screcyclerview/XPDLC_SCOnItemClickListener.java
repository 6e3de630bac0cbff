package com.telsario.reader.xpdlc_ui.view.screcyclerview;

/**
 * Row tap callbacks. Adapters pass (flag, row index, row item); the base adapter sends flag 0.
 */
public interface XPDLC_SCOnItemClickListener<T> {
    void OnItemClickListener(int flag, int position, T item);

    void OnItemLongClickListener(int flag, int position, T item);
}
