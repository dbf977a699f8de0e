package eq;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.concurrent.TimeUnit;

/** Formatting of sleep times. */
public final class SleepUtils {

    private SleepUtils() {
    }

    /** The clock time of the moment, in the user's 12- or 24-hour format. */
    public static CharSequence formatTime(Context context, long time) {
        return DateFormat.getTimeFormat(context).format(time);
    }

    /** Whole minutes of a duration in milliseconds. */
    public static int toMinutes(long duration) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(duration);
    }
}
