package com.dalrerio.library.commons;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number display: amounts in Chinese capital digits and decimals without trailing zeros.
 */
public class NumberUtils {

    private static final char[] DIGIT = {'零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖'};
    private static final String[] UNIT = {"", "拾", "佰", "仟"};

    /**
     * An amount in capital digits, rounded to the fen: "1203.5" gives "壹仟贰佰零叁元伍角", "100"
     * gives "壹佰元整". Text that is not a number gives "".
     */
    public static String digitUppercase(String amount) {
        BigDecimal number;
        try {
            number = new BigDecimal(amount.trim());
        } catch (RuntimeException e) {
            return "";
        }
        long cents = number.abs().setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        StringBuilder sb = new StringBuilder(number.signum() < 0 ? "负" : "");
        if (yuan > 0 || cents == 0) {
            sb.append(yuan > 0 ? integer(yuan) : "零").append('元');
        }
        if (jiao == 0 && fen == 0) {
            return sb.append('整').toString();
        }
        if (jiao > 0) {
            sb.append(DIGIT[jiao]).append('角');
        } else if (yuan > 0) {
            sb.append('零');
        }
        if (fen > 0) {
            sb.append(DIGIT[fen]).append('分');
        }
        return sb.toString();
    }

    /** At most two decimals, trailing zeros dropped: 30.0 gives "30", 12.345 gives "12.35". */
    public static String formatNumber2(double value) {
        return format("0.##", value);
    }

    /** At most four decimals, trailing zeros dropped. */
    public static String formatNumber4(double value) {
        return format("0.####", value);
    }

    private static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /** A positive whole number in capital digits with 万 and 亿 groups and inner zeros. */
    private static String integer(long n) {
        if (n >= 100000000L) {
            long low = n % 100000000L;
            return integer(n / 100000000L) + "亿" + (low == 0 ? "" : (low < 10000000L ? "零" : "") + integer(low));
        }
        if (n >= 10000) {
            int low = (int) (n % 10000);
            return group((int) (n / 10000)) + "万" + (low == 0 ? "" : (low < 1000 ? "零" : "") + group(low));
        }
        return group((int) n);
    }

    /** 1..9999 in capital digits; a run of zeros between digits reads as one 零. */
    private static String group(int n) {
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int j = 3, pow = 1000; j >= 0; j--, pow /= 10) {
            int d = n / pow % 10;
            if (d == 0) {
                zero = sb.length() > 0;
            } else {
                sb.append(zero ? "零" : "").append(DIGIT[d]).append(UNIT[j]);
                zero = false;
            }
        }
        return sb.toString();
    }
}
