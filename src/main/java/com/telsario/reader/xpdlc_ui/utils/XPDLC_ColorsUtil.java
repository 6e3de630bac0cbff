package com.telsario.reader.xpdlc_ui.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

/**
 * Day and night colours for views that are coloured in code. Each getter answers the night
 * colour when the screen's current theme is dark.
 */
public class XPDLC_ColorsUtil {

    /**
     * Dark when the theme the screen applied has a dark android:colorBackground. A context
     * without a colour there (the application) follows the system night mode.
     */
    public static boolean isDark(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorUtils.calculateLuminance(value.data) < 0.5;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    private static int pick(Context context, int day, int night) {
        return isDark(context) ? night : day;
    }

    /** Page background behind cards. */
    public static int getAppBackGroundColor(Context context) {
        return pick(context, 0xFFF5F5F5, 0xFF121212);
    }

    /** Card, bar and dialog background. */
    public static int getAppBgWhiteOrBlackColor(Context context) {
        return pick(context, Color.WHITE, 0xFF1C1C1C);
    }

    /** Main text and icon colour. */
    public static int getFontWhiteOrBlackColor(Context context) {
        return pick(context, 0xFF222222, 0xFFE6E6E6);
    }

    public static int getAppLineBgColor(Context context) {
        return pick(context, 0xFFEEEEEE, 0xFF2C2C2C);
    }

    public static int getSearchBgColor(Context context) {
        return pick(context, 0xFFF2F2F2, 0xFF2A2A2A);
    }

    public static int getSearchTypeBgColor(Context context) {
        return pick(context, 0xFFF7F7F7, 0xFF262626);
    }

    /** Disabled login button. */
    public static int getLoginBgColor(Context context) {
        return pick(context, 0xFFE5E5E5, 0xFF333333);
    }

    /** Disabled button on the bind screen, ad placeholders. */
    public static int getAppAdBgColor(Context context) {
        return pick(context, 0xFFF0F0F0, 0xFF262626);
    }

    /** Disabled commit button and its text on the first-start screen. */
    public static int getComfitBgColor(Context context) {
        return pick(context, 0xFFE5E5E5, 0xFF333333);
    }

    public static int getComfitTextBgColor(Context context) {
        return pick(context, 0xFFA9A9A9, 0xFF777777);
    }

    public static int getCommentBgColor(Context context) {
        return pick(context, 0xFFF7F7F7, 0xFF262626);
    }

    /** Payment option cards. */
    public static int getPayBgColor(Context context) {
        return pick(context, 0xFFFAF6F2, 0xFF262626);
    }

    /** The default cover image for the current theme (mipmap ic_def_white_image / ic_def_black_image). */
    public static int getDefaultCover(Context context) {
        return context.getResources().getIdentifier(isDark(context) ? "ic_def_black_image" : "ic_def_white_image",
                "mipmap", context.getPackageName());
    }

    /** color with its alpha replaced by alpha (0 to 1). */
    public static int getAlphaColor(float alpha, int color) {
        return ColorUtils.setAlphaComponent(color, Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    /** A server colour such as "#ff8800" or "ff8800"; gray when missing or malformed. */
    public static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return Color.GRAY;
    }

    public static void setTintColor(ImageView imageView, int color) {
        if (imageView != null) imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
