/*
 * A text view that styles its text through XPDLC_TextStyleUtils. It can shrink a leading label
 * such as "$", color a range with a callback span, or split text on "###" markers and color or
 * enlarge the marked part according to a style type. Each styling call builds a new styler over
 * the given string and ends with setSpanner.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_TextStyleUtils;

/**
 * @类名：封装的的 更改带$ label的_TextView
 */
public class XPDLC_SizeAnmotionTextview extends androidx.appcompat.widget.AppCompatTextView {

    public XPDLC_SizeAnmotionTextview(Context context) {
        super(context);
    }

    public XPDLC_SizeAnmotionTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int styleType;

    /**
     * A bare float size is treated as sp, so callers need not name a unit.
     */
    @Override
    public void setTextSize(float input) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, input);
    }

    /**
     * 以$开头的文本在$后加一个空格
     *
     * @param text text
     * @return String
     */
    public static String set$(String text) {
        // For example, "$5" becomes "$ 5"; text must not be null.
        if (text.startsWith("$")) {
            return "$ ".concat(text.substring(1));
        }
        return text;
    }

    /**
     * 设置自定义样式字体
     *
     * @param text text
     */
    public void setMyText(Activity activity, String text) {
        // After set$ runs, the range from 0 to 1 covers only the "$", which is drawn at 0.7 of the
        // normal size.
        setRelativeSize(activity, set$(text), 0, 1);
    }


    /**
     * 更改标签的 字体大小
     *
     * @param text text
     * @param start start
     * @param end end
     */
    public void setRelativeSize(Activity activity, String text, int start, int end) {
        // Null text is ignored and leaves the current text in place.
        if (text != null) {
            XPDLC_TextStyleUtils textStyleUtils = new XPDLC_TextStyleUtils(activity, text, this);
            textStyleUtils.setRelativeSizeSpan(0.7f, start, end).setSpanner();
        }
    }

    /**
     * 改变颜色
     *
     * @param text text
     * @param start start
     * @param end end
     */
    public void setMainColorSize(Activity activity, String text, String call, int start, int end) {
        if (text != null) {
            XPDLC_TextStyleUtils textStyleUtils = new XPDLC_TextStyleUtils(activity, text, this);
            // The main_color span and the callback span share the same range; 7 and call are
            // passed through unchanged.
            textStyleUtils.setColorSpan(ContextCompat.getColor(activity, R.color.main_color), start, end).setCallBackSpan(7, call, start, end).setSpanner();
        }
    }

    /**
     * 按 ### 分段设置文本样式
     *
     * @param text 文本
     * @param styleType 样式类型，8 时按是否含 ### 显示红色或灰色
     * @param color 分段的颜色
     * @param sizes 为 1 时同时放大分段字号
     */
    public void setMyText(Activity activity, String text, int styleType, int color, int sizes) {
        if (text == null) return;
        this.styleType = styleType;
        // Style 8 turns the text red if it contains "###" and removes the markers, so "a###b"
        // shows "ab" in red; otherwise the text is shown gray as it is.
        if (styleType == 8) {
            if (text.contains("###")) {
                text = text.replace("###", "");
                setTextColor(Color.RED);
            } else {
                setTextColor(Color.GRAY);
            }
            setText(text);
        } else {
            String[] array = text.split("###");
            // Fewer than two parts means there is no usable marker. Because split drops trailing
            // empty strings, "Price###" gives ["Price"] and is shown as plain text.
            if (array.length < 2) {
                setText(text);
                return;
            }
            if (styleType == 1) {
                if (array.length == 2) {
                    // 更改颜色
                    String temS = array[0] + " " + array[1];
                    XPDLC_TextStyleUtils textStyleUtils = new XPDLC_TextStyleUtils(activity, temS, this);
                    textStyleUtils.setColorSpan(color, array[0].length(),temS.length()).setSpanner();
                    // With sizes set to 1, a second styler over the same string adds size 16 along
                    // with the color.
                    if(sizes == 1){
                        textStyleUtils = new XPDLC_TextStyleUtils(activity, temS, this);
                        textStyleUtils.setSizeSpan(16, array[0].length(),temS.length())
                                .setColorSpan(color, array[0].length(), temS.length()).setSpanner();
                    }
                } else {
                    // Parts after the third are dropped. For example, "a###bc###d" becomes "abcd",
                    // and only "bc", at indexes 1 to 3, is colored.
                    String temS = array[0] + array[1] + array[2];
                    XPDLC_TextStyleUtils textStyleUtils = new XPDLC_TextStyleUtils(activity, temS, this);
                    textStyleUtils.setColorSpan(color, array[0].length(), array[0].length() + array[1].length()).setSpanner();
                    if(sizes == 1){
                        textStyleUtils = new XPDLC_TextStyleUtils(activity, temS, this);
                        textStyleUtils.setSizeSpan(16, array[0].length(), array[0].length() + array[1].length())
                                .setColorSpan(color, array[0].length(), array[0].length() + array[1].length())
                                .setSpanner();
                    }
                }
            } else if (styleType == 2 || styleType == 3) {
                // The first part is discarded and the second part is doubled in size. Text with
                // fewer than three parts, or any unlisted style type, leaves the view's text
                // unchanged.
                if (array.length < 3) return;
                String temS = array[1] + array[2];
                XPDLC_TextStyleUtils textStyleUtils = new XPDLC_TextStyleUtils(activity, temS, this);
                textStyleUtils.setRelativeSizeSpan(2f, 1, 0, array[1].length()).setSpanner();
            } else if (styleType == 4) {
                // Style 4 needs exactly two markers and colors the middle part, as in the
                // three-part case of style 1.
                if (array.length != 3) return;
                String temS = array[0] + array[1] + array[2];
                XPDLC_TextStyleUtils textStyleUtils = new XPDLC_TextStyleUtils(activity, temS, this);
                textStyleUtils.setColorSpan(color, array[0].length(), array[0].length() + array[1].length()).setSpanner();
            }
        }


    }
}
