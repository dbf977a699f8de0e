package vf;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date texts of the step chart. */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** The locale's short weekday names, Monday first. */
    public static String[] getMondayFirstShortWeekdays() {
        String[] byCalendarDay = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        String[] week = new String[7];
        for (int i = 0; i < 7; i++) {
            // Calendar numbers the days from SUNDAY = 1; Monday is 2 and Sunday comes last.
            week[i] = byCalendarDay[(i + 1) % 7 + 1];
        }
        return week;
    }

    /** A format of the locale's best pattern for the skeleton (such as "MMM" or "MM/dd"). */
    public static DateFormat getFormatForSkeleton(String skeleton) {
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(
                android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton), locale);
    }

    /** The time in the locale's best pattern for the skeleton. */
    public static String format(String skeleton, long time) {
        return getFormatForSkeleton(skeleton).format(new java.util.Date(time));
    }
}
