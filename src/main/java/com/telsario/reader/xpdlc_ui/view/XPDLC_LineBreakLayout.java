/*
 * Lays out its children left to right, wraps them onto new rows, and can fill itself with rounded
 * TextView tags built from a list of strings, one of which can be shown as selected. onMeasure
 * counts rows to size a wrap height, and onLayout places each child using the same spacing values
 * read from the LineBreakLayout styleable. setStatusView rebuilds the tags and wires their clicks;
 * a click calls setNewState to recolour the previous and the new tag, then the listener, then
 * stores the new index in oldpos. setcurrentpos and setCheck take effect on the tags only if
 * called before setStatusView, and setOnThemeChanged recolours every tag for the current dark
 * mode.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class XPDLC_LineBreakLayout extends ViewGroup {

    /**
     * Holds the tags built by setStatusView in the same order as the child views, so an index into
     * the string list is also an index here; setNewState and setOnThemeChanged rely on that.
     */
    private final List<TextView> textViewList = new ArrayList<>();

    /**
     * Index that is highlighted when tags are built with isCheck set; it is written only through
     * setcurrentpos.
     */
    private int pos;
    /**
     * When true, setStatusView and setOnThemeChanged paint one tag with the main colour.
     */
    private boolean isCheck;
    /**
     * Kept from the last setStatusView call because setNewState takes no context of its own.
     */
    private Activity activity;
    private List<String> list;

    public  List<TextView> getTextViewList() {
        return textViewList;
    }

    /**
     * Index of the selected tag as clicks see it: it is passed as the old position on the next
     * click, and setStatusView resets it when it falls outside a new, shorter list.
     */
    private int oldpos = 0;

    /**
     * 相邻组件间的水平距离
     **/
    private final int LEFT_RIGHT_SPACE;
    //第一个子view左间距
    private final int FIRST_LEFT_RIGHT_SPACE;
    /**
     * 组件行之间的垂直距离
     **/
    private final int ROW_SPACE;

    public XPDLC_LineBreakLayout(Context context) {
        this(context, null);
    }

    public XPDLC_LineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPDLC_LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices 0, 1 and 2 are read directly as the first-child offset, the item gap
        // and the row gap, with defaults of 0, 10 and 10 pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineBreakLayout);
        LEFT_RIGHT_SPACE = typedArray.getDimensionPixelSize(1, 10);
        FIRST_LEFT_RIGHT_SPACE = typedArray.getDimensionPixelSize(0, 0);
        ROW_SPACE = typedArray.getDimensionPixelSize(2, 10);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so that their measured sizes are ready for the row count
        // below and for onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 高度为exactly（包括match_parent）时直接使用给定高度
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // The first row starts out narrowed by the first-child offset, matching the indent
        // onLayout gives child 0.
        int lineWidth = widthSize - FIRST_LEFT_RIGHT_SPACE;//每行剩余宽度
        // 直接宽度match_parent或者具体值吧
        int widthResult = widthSize;
        // 直接高度给wrap_content
        int heightResult;

        // For a wrap_content or unspecified height, the height comes from the row count, and every
        // row is assumed to be as tall as the first child.
        if (modeHeight != MeasureSpec.EXACTLY) {
            // 如果没有child，容器高度就为0， 给一个wrap_content， 其实可以指定默认高度
            int count = getChildCount();
            int row = 1;//几行
            // 新起一行时的可用宽度
            int newLineWidth = lineWidth;

            if (count <= 0) {
                heightResult = 0;
            } else {
                // This repeats the wrapping of onLayout to count rows. A child fits if the
                // remaining width less one gap is at least its width, and a gap is subtracted after
                // every child. Example: width 300, no first offset, gap 10 and children 100 wide give
                // 300→190→80, so the third child starts row 2.
                for (int i = 0; i < count; i++) {
                    // Once past the first row, the width used when wrapping becomes the full
                    // width.
                    if (row != 1) {
                        newLineWidth = widthSize;
                    }

                    View childView = getChildAt(i);
                    int childWidth = childView.getMeasuredWidth();

                    if (lineWidth - LEFT_RIGHT_SPACE >= childWidth) {
                        lineWidth = lineWidth - childWidth;
                    } else {
                        row++;
                        lineWidth = newLineWidth - childWidth;
                    }

                    lineWidth = lineWidth - LEFT_RIGHT_SPACE;
                }
                // Example: three rows of 40-pixel children with a row gap of 10 give 10*2 + 3*40 =
                // 140.
                heightResult = (ROW_SPACE * (row - 1)) + (row * (getChildAt(0).getMeasuredHeight()));
            }
        } else {
            heightResult = sizeHeight;
        }
        // Width always takes the spec size, so a wrap_content width still fills whatever the
        // parent offers.
        setMeasuredDimension(widthResult, heightResult);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft;
        int childTop;
        // left is the x where the next child starts, and top is the current row index, not a pixel
        // offset.
        int left = 0;
        int top = 0;

        for (int i = 0; i < getChildCount(); i++) {
            // Only child 0 is shifted by the first-child offset; wrapped rows start at 0.
            if (i == 0) {
                if (FIRST_LEFT_RIGHT_SPACE != 0) {
                    left += FIRST_LEFT_RIGHT_SPACE;
                }
            }

            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // childLeft and childTop hold the right and bottom edges; the layout call subtracts
            // width and height to get the other two edges.
            childLeft = left + childWidth;
            // The bottom of row n is n*(height+row gap)+height, using this child's own height; row
            // 2 with 40-pixel children and a gap of 10 ends at 140.
            childTop = (childHeight + ROW_SPACE) * top + childHeight;

            // Wrap when the right edge would pass the view's width minus the item gap. A child wider
            // than the row is still placed at 0 on its own row.
            if (childLeft > (r - l) - LEFT_RIGHT_SPACE) {
                top++;
                childTop = (ROW_SPACE + childHeight) * top + childHeight;
                childLeft = childWidth;
            }

            childView.layout(childLeft - childWidth, childTop - childHeight, childLeft, childTop);
            // The next child starts one gap past this child's right edge.
            left = childLeft + LEFT_RIGHT_SPACE;
        }
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setStatusView(Activity activity, final List<String> list, IOnclickListener iOnclickListener) {

        // Both are stored before the null check, so a null list still replaces the kept list and
        // activity but leaves the current tags on screen.
        this.list = list;
        this.activity = activity;

        if (list == null) {
            return;
        }
        if (textViewList != null) {
            textViewList.clear();
        }
        // Old tags are dropped before the empty check, so an empty list leaves the layout empty.
        removeAllViews();

        if (list.isEmpty()) {
            return;
        }
        // Keeps oldpos a valid index for the new list by falling back to pos if that fits, else to
        // 0; oldpos 5 with 3 items and pos 1 becomes 1.
        if (oldpos >= list.size()) {
            oldpos = pos < list.size() ? pos : 0;
        }

        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(activity);
            // Padding is 15dp left and right and 5dp top and bottom, converted to pixels for this
            // activity.
            textView.setPadding(XPDLC_ImageUtil.dp2px(activity, 15), XPDLC_ImageUtil.dp2px(activity, 5), XPDLC_ImageUtil.dp2px(activity, 15), XPDLC_ImageUtil.dp2px(activity, 5));
            if (isCheck) {
                if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
                    textView.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.black_49)));
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                } else {
                    textView.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.gray_ce)));
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_8c));
                }
                // The tag at pos overrides the theme colours with the main colour and white text.
                if (i == pos) {
                    textView.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            } else {
                if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
                    textView.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.black_49)));
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
                } else {
                    textView.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.gray_ce)));
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_8c));
                }
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setText(list.get(i));
            // A copy of i is taken because the click callback captures it and needs a value that
            // does not change.
            int finalI = i;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener a click does nothing, not even the recolouring.
                    if (iOnclickListener != null) {
                        // Order matters: the recolouring and the callback both see the previous
                        // index in oldpos before it is replaced by the clicked one.
                        setNewState(oldpos, finalI);
                        iOnclickListener.onclick(oldpos, finalI, textView);
                        oldpos = finalI;
                    }
                }
            });
            addView(textView);
            textViewList.add(textView);
        }

    }

    /**
     * Paints the tag at oldPosition with the theme's unselected colours and the tag at newPosition
     * with the main colour. The same index returns early, so a re-click keeps its highlight. Both
     * indices must be valid for textViewList.
     */
    public void setNewState(int oldPosition, int newPosition) {
        if (oldPosition == newPosition) {
            return;
        }
        TextView textView1 = textViewList.get(oldPosition);
        TextView textView2 = textViewList.get(newPosition);
        if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
            textView2.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
            textView2.setTextColor(ContextCompat.getColor(activity, R.color.white));
            textView1.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.black_49)));
            textView1.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            textView1.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.gray_ce)));
            textView1.setTextColor(ContextCompat.getColor(activity, R.color.gray_8c));
            textView2.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
            textView2.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * Repaints every tag for the given activity's dark-mode state, then marks oldpos as selected
     * only when isCheck is set; without isCheck all tags get the plain colours, even one that a
     * click had highlighted.
     */
    public void setOnThemeChanged(Activity activity) {
        if (textViewList != null) {
            for (int i = 0; i < textViewList.size(); i++) {
                TextView textView1 = textViewList.get(i);
                if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
                    textView1.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.black_49)));
                    textView1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                } else {
                    textView1.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.gray_ce)));
                    textView1.setTextColor(ContextCompat.getColor(activity, R.color.gray_8c));
                }
                if (oldpos == i && isCheck) {
                    textView1.setBackground(XPDLC_MyShape.setMyShape(activity, 15, ContextCompat.getColor(activity, R.color.main_color)));
                    textView1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            }
        }
    }


    /**
     * Sets both the highlight used at build time and the baseline for the first click, so the
     * built tags and the first click agree.
     */
    public void setcurrentpos(int pos) {
        this.pos = pos;
        this.oldpos = pos;
    }

    private IOnclickListener iOnclickListener;

    /**
     * Receives the previous index, the clicked index and the clicked tag; the first two are equal
     * when the selected tag is clicked again.
     */
    public interface IOnclickListener {
        void onclick(int oldposition, int pos, TextView textView);
    }

}
