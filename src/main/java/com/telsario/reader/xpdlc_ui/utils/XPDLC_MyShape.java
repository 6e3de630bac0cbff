package com.telsario.reader.xpdlc_ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded-rectangle backgrounds built in code. Methods taking a Context take radii and stroke
 * widths in dp; the others take px.
 */
public class XPDLC_MyShape {

    /** Filled shape, radius in dp. */
    public static GradientDrawable setMyShape(Context context, int radiusDp, int color) {
        return setMyshape(XPDLC_ImageUtil.dp2px(context, radiusDp), color);
    }

    /** Filled shape, radius in px. */
    public static GradientDrawable setMyshape(int radiusPx, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radiusPx);
        drawable.setColor(color);
        return drawable;
    }

    /** Filled shape, radius in px, colour as "#AARRGGBB" or "#RRGGBB". */
    public static GradientDrawable setMyshape(int radiusPx, String color) {
        return setMyshape(radiusPx, XPDLC_ColorsUtil.parseColor(color));
    }

    /** Flat card behind a cover: theme card colour, 6 dp corners, as wide as the cover (px). */
    public static GradientDrawable setMyShape(Context context, int widthPx) {
        GradientDrawable drawable = setMyShape(context, 6, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(context));
        drawable.setSize(widthPx, -1);
        return drawable;
    }

    /** Filled shape with its own radius per corner, in px, clockwise from top-left. */
    public static GradientDrawable setMyshape(int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(color);
        return drawable;
    }

    /** Filled shape with its own radius per corner, in dp, clockwise from top-left. */
    public static GradientDrawable setMyShapeRadiusWithBg(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        return setMyshape(XPDLC_ImageUtil.dp2px(context, topLeft), XPDLC_ImageUtil.dp2px(context, topRight),
                XPDLC_ImageUtil.dp2px(context, bottomRight), XPDLC_ImageUtil.dp2px(context, bottomLeft), color);
    }

    /** Outline only, radius and stroke width in dp. */
    public static GradientDrawable setMyshapeStroke(Context context, int radiusDp, int strokeDp, int strokeColor) {
        return setMyshapeStroke(context, radiusDp, strokeDp, strokeColor, Color.TRANSPARENT);
    }

    /** Outline around a fill, radius and stroke width in dp. */
    public static GradientDrawable setMyshapeStroke(Context context, int radiusDp, int strokeDp, int strokeColor, int fillColor) {
        GradientDrawable drawable = setMyShape(context, radiusDp, fillColor);
        drawable.setStroke(XPDLC_ImageUtil.dp2px(context, strokeDp), strokeColor);
        return drawable;
    }

    /** Outline only; same as the four-argument setMyshapeStroke. */
    public static GradientDrawable setMyShapeOneStroke(Context context, int radiusDp, int strokeDp, int strokeColor) {
        return setMyshapeStroke(context, radiusDp, strokeDp, strokeColor);
    }

    /** Filled with color at the given alpha (0-255), radius in px: a faint tint of that colour. */
    public static GradientDrawable setMyShapeWithAlpha(int radiusPx, int color, int alpha) {
        return setMyshape(radiusPx, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** Two-colour gradient, radius in px; orientation 0 runs left to right, otherwise top to bottom. */
    public static GradientDrawable setGradient(int startColor, int endColor, int radiusPx, int orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation == 0
                ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor});
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }
}
