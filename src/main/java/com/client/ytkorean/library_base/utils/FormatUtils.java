package com.client.ytkorean.library_base.utils;

/**
 * Large counts in short form: 12345 as "1.2w" (ten thousands), 1234 as "1.2k" (thousands).
 */
public class FormatUtils {

    public static String numFormatToWan(long num, String unit) {
        return oneDecimal(num, 10000) + unit;
    }

    public static String numFormatToThousand(long num, String unit) {
        return oneDecimal(num, 1000) + unit;
    }

    /**
     * Counts below ten thousand stay plain digits.
     */
    public static String numFormatToWan(long num) {
        return num >= 10000 ? numFormatToWan(num, "w") : String.valueOf(num);
    }

    /** num / base with one decimal, rounded down; "1.0" shows as "1". */
    private static String oneDecimal(long num, long base) {
        long tenths = num * 10 / base;
        return tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10;
    }
}
