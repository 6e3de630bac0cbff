package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text for one TextView: chain the span setters, then setSpanner() shows it.
 * Ranges are start inclusive, end exclusive, and are clamped to the text.
 */
public class XPDLC_TextStyleUtils {

    private final Activity activity;
    private final TextView textView;
    private final SpannableStringBuilder builder;
    private boolean clickable;

    public XPDLC_TextStyleUtils(Activity activity, String text, TextView textView) {
        this.activity = activity;
        this.textView = textView;
        this.builder = new SpannableStringBuilder(text == null ? "" : text);
    }

    private XPDLC_TextStyleUtils span(Object span, int start, int end) {
        start = Math.max(0, Math.min(start, builder.length()));
        end = Math.max(start, Math.min(end, builder.length()));
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public XPDLC_TextStyleUtils setColorSpan(int color, int start, int end) {
        return span(new ForegroundColorSpan(color), start, end);
    }

    /** style is a Typeface style (1 bold); 0 adds no style. */
    public XPDLC_TextStyleUtils setColorSpan(int color, int start, int end, int style) {
        if (style != Typeface.NORMAL) span(new StyleSpan(style), start, end);
        return setColorSpan(color, start, end);
    }

    public XPDLC_TextStyleUtils setRelativeSizeSpan(float proportion, int start, int end) {
        return span(new RelativeSizeSpan(proportion), start, end);
    }

    /** style is a Typeface style (1 bold); 0 adds no style. */
    public XPDLC_TextStyleUtils setRelativeSizeSpan(float proportion, int style, int start, int end) {
        if (style != Typeface.NORMAL) span(new StyleSpan(style), start, end);
        return setRelativeSizeSpan(proportion, start, end);
    }

    /** Text size in dp. */
    public XPDLC_TextStyleUtils setSizeSpan(int sizeDp, int start, int end) {
        return span(new AbsoluteSizeSpan(sizeDp, true), start, end);
    }

    /** Makes the range a legal link of the given XPDLC_PublicCallBackSpan type, titled title. */
    public XPDLC_TextStyleUtils setCallBackSpan(int type, String title, int start, int end) {
        clickable = true;
        return span(new XPDLC_PublicCallBackSpan(activity, type, false, title), start, end);
    }

    public void setSpanner() {
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(0);
        }
        textView.setText(builder);
    }

    /** How many lines the view's text takes at the given width, in the view's paint. */
    public static int getTextViewLines(TextView textView, int width) {
        CharSequence text = textView.getText();
        int w = Math.max(1, width - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight());
        StaticLayout layout = new StaticLayout(text, textView.getPaint(), w, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        return layout.getLineCount();
    }
}
