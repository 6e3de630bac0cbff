package com.telsario.reader.xpdlc_ui.read.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers for laying out chapter text.
 */
public class XPDLC_StringUtils {

    // Characters that must not open a line.
    private static final String LINE_START_PUNCTUATION = ",.;:!?)]}'\"，。；：！？、）】》」』”’…—～·．";

    public static String dateConvert(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Chinese script conversion needs a character table that the app does not ship, so the text is
     * returned as it is (null becomes "").
     */
    public static String convertCC(String input, Context context) {
        return input == null ? "" : input;
    }

    /**
     * Strips leading and trailing blanks, ideographic spaces included.
     */
    public static String getNonBlankChar(String str) {
        if (str == null) return "";
        int start = 0, end = str.length();
        while (start < end && isBlank(str.charAt(start))) start++;
        while (end > start && isBlank(str.charAt(end - 1))) end--;
        return str.substring(start, end);
    }

    private static boolean isBlank(char c) {
        return Character.isWhitespace(c) || c == '\u3000' || c == '\u00A0';
    }

    /**
     * Half-width ASCII to full-width forms; newlines and other characters are kept.
     */
    public static String halfToFull(String input) {
        if (input == null) return "";
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    public static boolean isPunctuationStart(String str) {
        return str != null && !str.isEmpty() && LINE_START_PUNCTUATION.indexOf(str.charAt(0)) >= 0;
    }
}
