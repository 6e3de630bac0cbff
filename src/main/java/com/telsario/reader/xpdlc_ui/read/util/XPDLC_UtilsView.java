package com.telsario.reader.xpdlc_ui.read.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class XPDLC_UtilsView {

    /**
     * Detaches the view from its parent, so it can be added to another container.
     */
    public static void removeParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
