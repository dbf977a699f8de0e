/*
 * Formats epoch milliseconds with the given pattern, falling back to yyyyMMdd when the pattern is
 * null or empty, and uses the default locale and time zone.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static String formatDate(long time, String format) {
        String formatToUse = (format == null || format.isEmpty()) ? "yyyyMMdd" : format;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatToUse);
        return simpleDateFormat.format(new Date(Long.valueOf(time)));
    }
}
