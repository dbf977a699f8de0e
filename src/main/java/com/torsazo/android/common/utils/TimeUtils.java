/*
 * Turns a millisecond timestamp into local date-time text.
 */
package com.torsazo.android.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond timestamps for logs.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatTime(long millis) {
        // Unlike DateTimeUtils, this uses the default locale, so digits may differ by locale. The
        // formatter is built fresh on every call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
