package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Tab of the main bottom bar (a RadioGroup): icon and title come from the layout.
 */
public class XPDLC_RadioButton extends RadioButton {

    public XPDLC_RadioButton(Context context) {
        super(context);
    }

    public XPDLC_RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_RadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
