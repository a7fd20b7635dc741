/*
 * Checks whether a string parses as a date in a given SimpleDateFormat pattern, using the default
 * locale.
 */
package com.alviria.spms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class JudgeDate {
    /** Whether date reads as a date in pattern. */
    public static boolean isDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Strict parsing: with "yyyy-MM-dd", "2024-13-01" fails instead of rolling over into the
        // next year.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
