/*
 * Measuring and drawing each build a fresh copy of the layout's paint with the optional size
 * applied. The reserved width and the drawn glyphs therefore use the same size, and the shared
 * paint is left unchanged.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Span that draws its text vertically centered in the line, optionally with its own text size.
 */

public class XPDLC_VerticalAlignTextSpan extends ReplacementSpan {

    /**
     * -1 keeps the surrounding text size; any other value goes straight to setTextSize, which
     * takes pixels.
     */
    private float fontSizeSp;

    public XPDLC_VerticalAlignTextSpan() {
        fontSizeSp = -1;
    }

    public XPDLC_VerticalAlignTextSpan(float fontSizeSp) {
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line height still comes from the surrounding text.
        TextPaint customTextPaint = getCustomTextPaint(paint);

        // text代表当前span操作的全部文本。一个textview中可以有多个span，但是每个span只负责自己范围内的那一段。
        return (int) customTextPaint.measureText(text, start, end);//返回对应label文本的长度作为整个span的长度
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     Paint paint) {
        TextPaint customTextPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = customTextPaint.getFontMetricsInt();
        // The glyph center is the baseline plus the mean of ascent and descent. Example: y 100,
        // ascent -30, descent 10, top 70 and bottom 130 give a glyph center of 90 and a line
        // center of 100, so the text is drawn at 110.
        int center = (fontMetricsInt.ascent + y + y + fontMetricsInt.descent) / 2;
        int centerCanvas = (top + bottom) / 2;
        int offsetDistance = center - centerCanvas;
        int drawY = y - offsetDistance;
        canvas.drawText(text, start, end, x, drawY, customTextPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint textPaint = new TextPaint(srcPaint);
        // 自定义样式在此处
        if (fontSizeSp != -1) {
            textPaint.setTextSize(fontSizeSp);
        }
        return textPaint;
    }

}
