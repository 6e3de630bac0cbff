package com.telsario.reader.xpdlc_ui.view.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds the page view, UpdateUI fills it with its item.
 */
public interface XPDLC_Holder<T> {
    View createView(Context context, int position);

    void UpdateUI(Context context, int position, T data);
}
