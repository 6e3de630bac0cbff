/*
 * Enforces a maximum length through one LengthFilter subclass and shows a toast when input gets
 * cut at the limit. The limit comes from android:maxLength when the layout sets it. setMaxLength
 * replaces the whole filter array, so any filters set before are dropped.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.telsario.reader.R;

/**
 * EditText with a length limit (android:maxLength, 500 if not set) that tells the user when
 * typed or pasted text was cut at the limit.
 */
public class XPDLC_EditTextMaxLength extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private int maxLength = 500;
    private long lastToast;

    public XPDLC_EditTextMaxLength(Context context) {
        this(context, null);
    }

    public XPDLC_EditTextMaxLength(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XPDLC_EditTextMaxLength(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The raw attribute is read here so the default of 500 applies only when the layout gives
        // none.
        if (attrs != null) maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", maxLength);
        setMaxLength(maxLength);
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int max) {
        maxLength = max;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence out = super.filter(source, start, end, dest, dstart, dend);
                // LengthFilter returns null when the input fits unchanged. A non-null result for a
                // non-empty source means the text was cut or refused. Pure deletions (end ==
                // start) do not warn.
                if (out != null && end > start) tooLong();
                return out;
            }
        }});
    }

    private void tooLong() {
        long now = System.currentTimeMillis();
        // At most one toast every two seconds, so a long paste or a held key does not stack
        // messages.
        if (now - lastToast < 2000) return;
        lastToast = now;
        Toast.makeText(getContext(), getContext().getString(R.string.views_max_length, maxLength), Toast.LENGTH_SHORT).show();
    }
}
