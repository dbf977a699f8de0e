/*
 * Turns a count of seconds into clock text (MM:SS or HH:MM:SS), or into localized text with hour,
 * minute and second units read from app string resources.
 */
package sleep.helpers;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import com.torsazo.android.common.utils.CommonUtils;
import sleepres.StringIds;

public class TimeFormatter {
  /**
   * Pads to at least two digits but never truncates, so 5 gives 05 and 125 gives 125.
   */
  private static final DecimalFormat twoDigitFormat = new DecimalFormat("00");

  public static String formatTwoDigits(int value) {
    return twoDigitFormat.format(value);
  }

  public static String formatDuration(long seconds) {
    if (seconds <= 0) return "00:00";

    int sec = (int) (seconds % 60);
    long totalMinutes = seconds / 60;
    long hours = 0;
    long mins = totalMinutes;

    // Example: 3725 s gives sec 5 and totalMinutes 62, then hours 1 and mins 2, printed as
    // 01:02:05; 125 s stays below an hour and prints 02:05.
    if (totalMinutes >= 60) {
      hours = totalMinutes / 60;
      mins = totalMinutes % 60;
    }

    if (hours > 0) {
      NumberFormat format = twoDigitFormat;
      return String.format("%s:%s:%s",
          format.format(hours),
          format.format(mins),
          format.format(sec));
    } else {
      NumberFormat format = twoDigitFormat;
      return String.format("%s:%s",
          format.format(mins),
          format.format(sec));
    }
  }

  public static String formatDurationLocalized(long seconds) {
    if (seconds <= 0) {
      // Zero or negative input prints only a zero minute value.
      return "0" + CommonUtils.getAppContext().getString(StringIds.MINUTE_UNIT);
    }

    int sec = (int) (seconds % 60);
    long totalMinutes = seconds / 60;
    long hours = 0;
    long mins = totalMinutes;

    if (totalMinutes >= 60) {
      hours = totalMinutes / 60;
      mins = totalMinutes % 60;
    }

    StringBuilder sb = new StringBuilder();
    if (hours > 0) {
      sb.append(hours).append(CommonUtils.getAppContext().getString(StringIds.HOUR_UNIT));
    }
    // Minutes and seconds are always appended, even at zero, and are not padded; 3725 s gives 1, 2
    // and 5 with the hour, minute and second units.
    sb.append(mins).append(CommonUtils.getAppContext().getString(StringIds.MINUTE_UNIT))
        .append(sec).append(CommonUtils.getAppContext().getString(StringIds.SECOND_UNIT));

    return sb.toString();
  }
}
