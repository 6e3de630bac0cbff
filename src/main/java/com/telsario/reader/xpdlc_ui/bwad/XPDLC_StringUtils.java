/*
 * Formats a byte count as a readable size with 1024-based units and at most two decimals.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import java.text.DecimalFormat;

public class XPDLC_StringUtils {

    private static final long K = 1024;
    private static final long M = K * K;
    private static final long G = M * K;
    private static final long T = G * K;

    public static String bytesToHuman(long size) {

        long kB = 1024;
        long mB = kB * 1024;
        long gB = mB * 1024;
        long tB = gB * 1024;

        // Zero and negative sizes both give "0 B".
        if (size < 1){
            return "0 B";
        }

        long[] values = { tB, gB, mB, kB, 1 };
        String[] units = {"TB", "GB", "MB", "KB", "B"};
        String result = null;

        // Units are tried from largest to smallest, and the first one not above size wins. For
        // example, 1536 misses TB, GB and MB, then matches KB and gives "1.5 KB".
        for (int i = 0; i < values.length; i++) {
            if (size >= values[i]) {
                result = format(size, values[i], units[i]);
                break;
            }
        }
        return result;
    }

    private static String format(long value,long div,String unit){
        // Plain bytes skip the division. "#.##" drops trailing zeros, so 2048 gives "2 KB", and
        // the decimal separator follows the default locale.
        double result = div > 1 ? ((double) value / (double) div) : (double) value;
        return new DecimalFormat("#.##").format(result) + " " + unit;
    }
}
