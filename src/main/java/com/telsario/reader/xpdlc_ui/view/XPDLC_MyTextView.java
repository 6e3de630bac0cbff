/*
 * Text view that styles parts of a string with spans. One setMyText enlarges a single character at
 * a given index. The other splits the text on "###" and, depending on a type code, enlarges the
 * middle piece, colours the second piece and makes it clickable, colours it red, or just joins the
 * pieces. Text that splits into fewer than two pieces is shown as given.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_PublicCallBackSpan;

public class XPDLC_MyTextView extends androidx.appcompat.widget.AppCompatTextView {

    public XPDLC_MyTextView(@NonNull Context context) {
        this(context, null);
    }

    public XPDLC_MyTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_MyTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows str with the character at index drawn at dp, converted to pixels; an empty or null str
     * leaves the current text in place, and index must lie inside str or setSpan throws.
     */
    public void setMyText(Activity activity, String str, int dp, int index) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        //字体大小（dp）
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(XPDLC_ImageUtil.dp2px(activity, dp));
        builder.setSpan(absoluteSizeSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setText(builder);
    }

    public void setMyText(Activity activity, String str, int type) {
        if (str == null) return;
        // split drops trailing empty strings, so "a###b###" yields two pieces, not three.
        String[] strings = str.split("###");
        if (strings.length < 2) {
            setText(str);
            return;
        }
        SpannableStringBuilder builder = null;
        // Type 1 needs exactly three pieces, and the middle one is drawn at 18dp; "Get ###50###
        // coins" spans characters 4 to 6, enlarging "50".
        if (type == 1 && strings.length == 3) {
            String sp_str = strings[0] + strings[1] + strings[2];
            builder = new SpannableStringBuilder(sp_str);
            //字体大小（dp）
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(XPDLC_ImageUtil.dp2px(activity, type == 1 ? 18 : 30));
            builder.setSpan(absoluteSizeSpan, strings[0].length(), strings[0].length() + strings[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (type == 2 || type == 3) {
            String sp_str = strings[0] + strings[1];
            builder = new SpannableStringBuilder(sp_str);
            CharacterStyle span;
            if (type == 2) {
                span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color));
                // 第二段文字可点击
                XPDLC_PublicCallBackSpan callBackSpan = new XPDLC_PublicCallBackSpan(activity, 6, false);
                builder.setSpan(callBackSpan, strings[0].length(), sp_str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red));
            }
            builder.setSpan(span, strings[0].length(), sp_str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Any other combination, including type 1 with two or four pieces, just joins the
            // pieces without the ### markers.
            StringBuilder strNew = new StringBuilder();
            for (String str_ : strings) {
                strNew.append(str_);
            }
            str = strNew.toString();
        }
        if (builder != null) {
            // Link movement is set only when spans were built, so the plain joined path leaves the
            // movement method as it was.
            setMovementMethod(LinkMovementMethod.getInstance());
            setText(builder);
        } else {
            setText(str);
        }
    }

}
