/*
 * Adapter for TextWatcher that leaves beforeTextChanged and afterTextChanged empty, so subclasses
 * implement only onTextChanged.
 */
package com.telsario.reader.xpdlc_model;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class XPDLC_MyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Separate callback with the onTextChanged signature; it is not tied by type to TextWatcher.
     */
    public interface TextWatcherInterface{
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
