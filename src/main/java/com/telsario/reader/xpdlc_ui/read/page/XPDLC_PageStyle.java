/*
 * Fixed reading color themes, each pairing three Android color resource IDs for page background,
 * text and dialog background, set once by the constructor and read through getters.
 */
package com.telsario.reader.xpdlc_ui.read.page;

import com.telsario.reader.R;

public enum XPDLC_PageStyle {
    BG_0(R.color.read_bg_default, R.color.read_font_default, R.color.read_dialog_bg_default),
    BG_1(R.color.read_bg_1, R.color.read_font_1, R.color.read_dialog_bg_1),
    BG_4(R.color.read_bg_4, R.color.read_font_4, R.color.read_dialog_bg_4),
    BG_7(R.color.read_bg_7, R.color.read_font_8, R.color.read_dialog_bg_7),
    NIGHT(R.color.read_bg_8, R.color.read_font_8, R.color.read_dialog_bg_8);

    /**
     * These fields hold resource IDs, not ARGB values, so they must be resolved through the
     * Android resources before drawing.
     */
    private int bgColor;
    private int fontColor;
    private int dialogColor;

    XPDLC_PageStyle(int bgColor, int fontColor,int dialogColor) {
        this.bgColor = bgColor;
        this.fontColor = fontColor;
        this.dialogColor = dialogColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getDialogColor() {
        return dialogColor;
    }
}
