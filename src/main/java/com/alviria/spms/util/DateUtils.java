package com.alviria.spms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Now, as "yyyy-MM-dd HH:mm". */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /** Reads time in pattern (leniently, so "2024-5-6 9:5" passes) and writes it back in pattern. */
    public static String formateStringH(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return format.format(format.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
