/*
 * Extends a text view with show-all logic. setAutoText either lifts the line limit or caps the
 * text at three lines, then reports through SetAutoTextOver whether the text runs past three
 * lines. The first capped call measures the line count against the screen width minus 40dp and
 * caches the answer. Later capped calls reuse that answer without measuring again. setBtnLocation
 * reads the current layout to set the top margin of a button placed after the text.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_TextStyleUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

public class XPDLC_AutoTextView extends AppCompatTextView {

    /**
     * Stays true until the first capped call has measured the line count.
     */
    private boolean isFirstDecide = true;
    /**
     * Cached measurement result, reused by every later capped call.
     */
    private boolean isExceedLine = false;

    public XPDLC_AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_AutoTextView(Context context) {
        this(context, null);
    }

    /**
     * Empty or null text returns at once, without setting text or calling back.
     */
    public void setAutoText(String text, boolean maxLine, SetAutoTextOver setAutoTextOver) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.setText(text);
        if (maxLine) {
            // The full-text mode reports (false, false): not over the limit and nothing decided.
            this.setMaxLines(Integer.MAX_VALUE);
            this.postInvalidate();
            if (setAutoTextOver != null) {
                setAutoTextOver.setAutoTextOver(false, false);
            }
        } else {// allow 显示全文按钮出现
            // After the first measurement, only reapply the three-line cap and report the cached
            // result.
            if (!isFirstDecide) {
                this.setMaxLines(3);
                this.postInvalidate();
                if (setAutoTextOver != null) {
                    setAutoTextOver.setAutoTextOver(isExceedLine, true);
                }
                return;
            }

            // The measurement width is the screen width minus 40dp, not this view's own width, so
            // it works before layout.
            int width = XPDLC_ScreenSizeUtils.getInstance(getContext()).getScreenWidth() - XPDLC_ImageUtil.dp2px(getContext(), 40.0f);

            int count = XPDLC_TextStyleUtils.getTextViewLines(this, width);
            // For example, a count of 5 lines gives true and a count of 3 gives false.
            isExceedLine = count > 3;
            this.setMaxLines(3);
            this.postInvalidate();
            if (setAutoTextOver != null) {
                setAutoTextOver.setAutoTextOver(isExceedLine, true);
            }
            isFirstDecide = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 设置返回接口
    public interface SetAutoTextOver {
        /**
         * 是否超过三行
         *
         * @param isExceedLine 超行
         * @param decided      决定了显示全文是否出现 true为已决定 false为还没决定
         */
        void setAutoTextOver(boolean isExceedLine, boolean decided);
    }


    /**
     * Needs a finished layout and does nothing before the text has been laid out.
     */
    public void setBtnLocation(int x, int leftDis, View view) {
        Layout layout = getLayout();
        if (layout != null) {
            int start = layout.getLineStart(0);
            int index = layout.getLineEnd(layout.getLineCount() - 1);
            String subStr = getText().toString().substring(start, index);
            int length = subStr.length();
            int lastIndex = length - 1;
            //这个才是最后最后一个字符位于整个字符串的位置
            Rect rect = new Rect();
            int line = layout.getLineForOffset(lastIndex);
            layout.getLineBounds(line, rect);
            // End is the x position after the last character, plus 10dp of spacing.
            int end = (int) layout.getSecondaryHorizontal(lastIndex) + XPDLC_ImageUtil.dp2px(getContext(), 10.0f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // If x is below leftDis + end (say leftDis 20, end 300, x 250), the button drops under
            // the last line. Otherwise it is raised 16dp to sit beside that line.
            if (x < leftDis + (end)) {
                layoutParams.topMargin = rect.bottom;
            } else {
                layoutParams.topMargin = rect.bottom - XPDLC_ImageUtil.dp2px(getContext(), 16.0f);
            }
            view.setLayoutParams(layoutParams);
        }
    }
}
