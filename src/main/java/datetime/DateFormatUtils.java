package datetime;

import android.text.format.DateFormat;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dates as text in the phone's locale. */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    /** The time in the locale's best pattern for the skeleton (e.g. "yyyyMMdd"). */
    public static String format(String skeleton, long timeMillis) {
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale).format(timeMillis);
    }

    /** A formatter of times (as Long or Date) with the pattern as given. */
    public static Format formatter(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
