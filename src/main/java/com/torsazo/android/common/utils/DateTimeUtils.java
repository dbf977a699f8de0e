package com.torsazo.android.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and time text for logs. */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /** The local date and time of a timestamp in milliseconds. */
    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
