/*
 * Static helpers that resolve colors across API levels, format times and dates in the default
 * locale, and replace accented French letters with plain ones.
 */
package com.briteria.ter.paca.util;

import android.content.Context;
import android.os.Build;

import java.util.Date;
import java.util.Locale;

public class Utils {
    private final static String TIME_FORMAT = "%1$tH : %1$tM";
    /**
     * Day and abbreviated month name, then the caller's separator, then the time; at 14:07 on the
     * 3rd with separator " - " the text starts with "03 " and ends with " - 14 : 07".
     */
    private final static String DATE_TIME_FORMAT = "%1$td %1$tb" + "%2$s%1$tH : %1$tM";
    private final static String DAY_MONTH_NAME_FORMAT = "%1$td %1$tb";
    private final static String DAY_MONTH_YEAR_FORMAT = "%1$02d/%2$02d/%3$04d";

    /**
     * Gets color with compatibility checking
     *
     * @param context Context to access to ResourceColor
     * @param res     Color resource ID
     * @return Resolved color value.
     */
    public static int getColor(Context context, int res) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(res);
        } else {
            //noinspection deprecation
            return context.getResources().getColor(res);
        }
    }

    public static String getFormattedTime(Date time) {
        return String.format(Locale.getDefault(), TIME_FORMAT, time);
    }

    /**
     * The month is printed exactly as passed, with no offset; day and month are zero-padded to two
     * digits and the year to four, so day 5 and month 3 start the text with "05/03/".
     */
    public static String getFormattedDate(int dayOfMonth, int month, int year) {
        return String.format(Locale.getDefault(),
                DAY_MONTH_YEAR_FORMAT,
                dayOfMonth,
                month,
                year);
    }

    public static String getFormattedDatetime(Date dateTime, String separator) {
        return String.format(Locale.getDefault(), DATE_TIME_FORMAT, dateTime, separator);
    }

    /**
     * Only the lowercase letters listed are replaced, so uppercase accented letters pass through
     * unchanged; "élève" becomes "eleve". A null text throws NullPointerException.
     */
    public static String escapeSpecialChar(String text) {
        return text.replaceAll("[éèêë]", "e")
                .replaceAll("[àâ]", "a")
                .replaceAll("[îï]", "i")
                .replaceAll("[ùûü]", "u")
                .replaceAll("[œ]", "oe")
                .replaceAll("[ç]", "c")
                .replaceAll("[æ]", "ae")
                .replaceAll("[ôö]", "o");
    }
}
