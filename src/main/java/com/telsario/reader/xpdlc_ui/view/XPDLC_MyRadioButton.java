/*
 * RadioButton that carries two caller-set values, a string through getField and setfield and an
 * int through getRaw and setRaw; nothing here reads them, so their meaning comes from the code
 * that sets them.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Filter label of a list header: remembers the request field it sets and its row.
 */
public class XPDLC_MyRadioButton extends RadioButton {
    /**
     * Null until setfield is called.
     */
    private String field;
    /**
     * Zero until setRaw is called.
     */
    private int raw;

    public XPDLC_MyRadioButton(Context context) {
        super(context);
    }

    public XPDLC_MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getField() {
        return field;
    }

    public void setfield(String field) {
        this.field = field;
    }

    public int getRaw() {
        return raw;
    }

    public void setRaw(int raw) {
        this.raw = raw;
    }
}
