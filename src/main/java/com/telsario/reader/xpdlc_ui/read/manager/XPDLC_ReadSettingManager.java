/*
 * Reads and writes the reader's display settings with the application context, so callers need no
 * context of their own. Each getter returns a default while its key is unset. Enum getters also
 * fall back when a stored ordinal matches no constant.
 */
package com.telsario.reader.xpdlc_ui.read.manager;

import android.content.Context;

import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageMode;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageStyle;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_BrightnessUtil;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_ScreenUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

/**
 * The reader's settings, kept in SharedPreferences. Modes and styles are stored by ordinal.
 */
public class XPDLC_ReadSettingManager {
    /**
     * Preference keys. Renaming one loses the value stored under the old name.
     */
    private static final String PAGE_MODE = "read_page_mode";
    private static final String PAGE_STYLE = "read_page_style";
    private static final String LAST_LIGHT_STYLE = "read_last_light_style";
    private static final String TEXT_SIZE = "read_text_size";
    private static final String LINE_SPACING = "read_line_spacing";
    private static final String BRIGHTNESS = "read_brightness";
    private static final String AUTO_SPEED = "read_auto_speed";
    private static final String NIGHT_MODE = "read_night_mode";

    /**
     * In dp, the unit getRealTextSize returns.
     */
    public static final int DEFAULT_TEXT_SIZE = 18;
    public static final int DEFAULT_AUTO_SPEED = 12;

    private static XPDLC_ReadSettingManager sInstance;

    public static synchronized XPDLC_ReadSettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new XPDLC_ReadSettingManager();
        }
        return sInstance;
    }

    /**
     * Uses the application context, so the manager never holds an activity.
     */
    private Context ctx() {
        return XPDLC_BWNApplication.applicationContext;
    }

    /**
     * Scroll is the default: the setting dialog offers only the three page animations, so a reader
     * that starts in scroll mode can reach every mode.
     */
    public XPDLC_PageMode getPageMode() {
        return byOrdinal(XPDLC_PageMode.values(), XPDLC_ShareUtils.getInt(ctx(), PAGE_MODE, XPDLC_PageMode.SCROLL.ordinal()), XPDLC_PageMode.SCROLL);
    }

    public void setPageMode(XPDLC_PageMode mode) {
        XPDLC_ShareUtils.putInt(ctx(), PAGE_MODE, mode.ordinal());
    }

    public XPDLC_PageStyle getPageStyle() {
        return byOrdinal(XPDLC_PageStyle.values(), XPDLC_ShareUtils.getInt(ctx(), PAGE_STYLE, XPDLC_PageStyle.BG_0.ordinal()), XPDLC_PageStyle.BG_0);
    }

    public void setPageStyle(XPDLC_PageStyle style) {
        XPDLC_ShareUtils.putInt(ctx(), PAGE_STYLE, style.ordinal());
    }

    public XPDLC_PageStyle getLastLightPageStyle() {
        // While unset, the last light style defaults to the current page style.
        return byOrdinal(XPDLC_PageStyle.values(), XPDLC_ShareUtils.getInt(ctx(), LAST_LIGHT_STYLE, getPageStyle().ordinal()), XPDLC_PageStyle.BG_0);
    }

    public void setLastLightPageStyle(XPDLC_PageStyle style) {
        XPDLC_ShareUtils.putInt(ctx(), LAST_LIGHT_STYLE, style.ordinal());
    }

    /**
     * The text size in dp, as the setting dialog shows it.
     */
    public int getRealTextSize() {
        return XPDLC_ShareUtils.getInt(ctx(), TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    /**
     * The text size in pixels.
     */
    public int getTextSize() {
        // Converted from dp on every call.
        return XPDLC_ScreenUtils.dpToPx(getRealTextSize());
    }

    public void setTextSize(int sizeDp) {
        XPDLC_ShareUtils.putInt(ctx(), TEXT_SIZE, sizeDp);
    }

    /**
     * Line spacing factor: 0.5, 1.0 or 2.0.
     */
    public float getLineSpacingMode() {
        // The float is stored as its raw int bits, so a value such as 0.5f comes back exactly. The
        // default is the bits of 1.0f.
        return Float.intBitsToFloat(XPDLC_ShareUtils.getInt(ctx(), LINE_SPACING, Float.floatToIntBits(1.0f)));
    }

    public void setLineSpacingMode(float mode) {
        XPDLC_ShareUtils.putInt(ctx(), LINE_SPACING, Float.floatToIntBits(mode));
    }

    /**
     * Brightness on the 0-100 scale; the system brightness until the reader sets one.
     */
    public float getBrightness() {
        // Stored as a rounded int, so a set value of 42.6 comes back as 43.0.
        return XPDLC_ShareUtils.getInt(ctx(), BRIGHTNESS, XPDLC_BrightnessUtil.getScreenBrightness());
    }

    public void setBrightness(float brightness) {
        XPDLC_ShareUtils.putInt(ctx(), BRIGHTNESS, Math.round(brightness));
    }

    /**
     * Auto-read speed, 10 (slow) to 15 (fast).
     */
    public int getAutoSpeed() {
        return XPDLC_ShareUtils.getInt(ctx(), AUTO_SPEED, DEFAULT_AUTO_SPEED);
    }

    public void setAutoSpeed(int speed) {
        XPDLC_ShareUtils.putInt(ctx(), AUTO_SPEED, speed);
    }

    public boolean isNightMode() {
        // Until set here, the default follows the application's isUseNightMode.
        return XPDLC_ShareUtils.getBoolean(ctx(), NIGHT_MODE, XPDLC_BWNApplication.applicationContext.isUseNightMode());
    }

    public void setNightMode(boolean nightMode) {
        XPDLC_ShareUtils.putBoolean(ctx(), NIGHT_MODE, nightMode);
    }

    /**
     * An out-of-range ordinal gives def; for example 7 or -1 against a three-constant enum.
     * Reordering enum constants changes what a stored ordinal means.
     */
    private static <T> T byOrdinal(T[] values, int ordinal, T def) {
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : def;
    }
}
