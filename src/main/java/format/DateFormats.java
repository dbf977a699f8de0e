package format;

import android.icu.text.DateFormat;

import java.util.Locale;

/** Date formats in the locale's best pattern. */
public final class DateFormats {

    private DateFormats() {
    }

    /** A format of the locale's best pattern for the skeleton (such as "MMMMyyyy"). */
    public static DateFormat forPattern(String skeleton) {
        return DateFormat.getInstanceForSkeleton(skeleton, Locale.getDefault());
    }
}
