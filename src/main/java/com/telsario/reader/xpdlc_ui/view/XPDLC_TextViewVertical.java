/*
 * Shows text one character per line when the app language is "zh", and unchanged otherwise.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

public class XPDLC_TextViewVertical extends AppCompatTextView {
    public XPDLC_TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_TextViewVertical(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text is ignored, so the view keeps what it showed before instead of being
        // cleared.
        if(null == text || "".contentEquals(text) || 0 == text.length()) {
            return;
        }
        // 判断语言 中文处理
        if(XPDLC_LanguageUtil.getLanguage(getContext()).equals("zh")) {
            int count = text.length();
            StringBuffer sb = new StringBuffer();
            // A newline follows every UTF-16 unit, so "ab" becomes "a\nb\n" and the units stack in
            // a column.
            for (int i = 0; i < count; i++) {
                sb.append(text.toString().subSequence(i, i + 1));
                sb.append("\n");
            }
            super.setText(sb, type);
        } else {
            super.setText(text, type);
        }
    }


}
