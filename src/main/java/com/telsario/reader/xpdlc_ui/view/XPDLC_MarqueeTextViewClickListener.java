/*
 * Callback taking the clicked view and its position index.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.view.View;

public interface XPDLC_MarqueeTextViewClickListener {
    void onClick(View view, int position);
}
