/*
 * Draws a small battery icon: a stroked outline, an inner fill sized by the charge level, and a
 * filled nub on the right. Its size is fixed in the constructor at 10dp high and 20dp wide,
 * whatever the layout gives it. setLevelAndColor stores the level and color and triggers a redraw.
 * onDraw uses those values to paint all three shapes in one color.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;

public class XPDLC_BatteryView extends View {
    /**
     * In pixels, not dp.
     */
    private int mMargin = 4; // 电池上下左右边距
    private int batteryLevel = 0; // 电池电量
    private int borderWidth; // 电池边框线粗细
    private int height; // 画布的高度
    private int width; // 画布的宽度
    private Paint paint = new Paint(); // 边框画笔
    private Paint insidePaint = new Paint(); // 填充画笔
    private int backgroundColor; //填充颜色
    private RectF headRect; // 电池右侧突出方形区域实例

    /**
     * 三个参数的构造函数
     */
    public XPDLC_BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Draws in software for this view.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 转换成像素
        borderWidth = XPDLC_ImageUtil.dp2px(context, 2.0f);
        height = XPDLC_ImageUtil.dp2px(context, 10.0f);
        // The outline is twice as wide as it is tall.
        width = height * 2;
        init(context);
    }

    /**
     * 两个参数的构造函数
     */
    public XPDLC_BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 一个参数的构造函数
     */
    public XPDLC_BatteryView(Context context) {
        this(context, null);
    }

    /**
     * 初始化画笔等数据
     */
    private void init(Context context) {
        paint.setAntiAlias(true); // 设置抗锯齿
        paint.setStrokeWidth(borderWidth); // 设置边框线粗细
        insidePaint.setAntiAlias(true); // 设置抗锯齿

        // The nub takes the middle half of the height. For example, height 30 gives nub height 15,
        // top 7 and bottom 22.
        int headRectHeight = height / 2;
        int headRectTop = (height - headRectHeight) / 2;
        int headRectBottom = headRectTop + headRectHeight;

        // 设置电池右侧突出方形实例大小
        headRect = new RectF(width, headRectTop, width + borderWidth, headRectBottom);
    }

    /**
     * 重写父类onDraw方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the level is non-zero.
        if (width == 0 || mMargin == 0 || batteryLevel == 0)
            return;

        // A color of 0 counts as unset and falls back to black.
        paint.setColor(backgroundColor == 0 ? Color.BLACK : backgroundColor); // 设置画笔颜色
        paint.setStyle(Paint.Style.STROKE); // 设置画笔风格

        // 画电池边框
        canvas.drawRect(new RectF(0, 0, width, height), paint);

        insidePaint.setColor(paint.getColor());
        // 画电池内框
        Rect rect = new Rect((mMargin), (mMargin), (width - mMargin) * batteryLevel / 100 + 1, (height - mMargin + 1));
        canvas.drawRect(rect, insidePaint);

        // 画电池右侧突出方形区域
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(headRect, paint);
    }

    /**
     * 设置电量
     */
    public void setLevelAndColor(int level, int color) {
        // Level is read as a percentage of the inner width.
        this.batteryLevel = level;
        this.backgroundColor = color;
        invalidate();
    }
}
