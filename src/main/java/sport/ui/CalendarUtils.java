package sport.ui;

import java.util.Calendar;

/** Calendars for the step history read from Health Connect. */
public final class CalendarUtils {

  private CalendarUtils() {
  }

  /**
   * The first day of the step history: Health Connect lets an app read 30 days back, so the
   * history starts at midnight 30 days before today.
   */
  public static Calendar getStartCalendar() {
    Calendar start = Calendar.getInstance();
    start.add(Calendar.DAY_OF_MONTH, -30);
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 0);
    start.set(Calendar.MILLISECOND, 0);
    return start;
  }
}
