package sport.ui;

import java.util.Calendar;
import java.util.Date;

/** Calendars for the step history read from Health Connect. */
public final class CalendarUtils {

  private CalendarUtils() {
  }

  /**
   * The first day of the step history: Health Connect lets an app read 30 days back, so the
   * history starts at midnight 30 days before today.
   */
  public static Calendar getStartCalendar() {
    Calendar start = startOfDay(System.currentTimeMillis());
    start.add(Calendar.DAY_OF_MONTH, -30);
    return start;
  }

  /** Midnight of the first day of the month the step history starts in. */
  public static Calendar earliestMonth() {
    Calendar start = getStartCalendar();
    start.set(Calendar.DAY_OF_MONTH, 1);
    return start;
  }

  /** Midnight of the day holding the given time. */
  public static Calendar startOfDay(long millis) {
    Calendar day = Calendar.getInstance();
    day.setTimeInMillis(millis);
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    return day;
  }

  /** Midnight of the first day of the month holding the date. */
  public static Date startOfMonth(Date date) {
    Calendar month = startOfDay(date.getTime());
    month.set(Calendar.DAY_OF_MONTH, 1);
    return month.getTime();
  }

  /** Midnight of the first day of the next month: the end, exclusive, of the date's month. */
  public static Date endOfMonth(Date date) {
    Calendar month = Calendar.getInstance();
    month.setTime(startOfMonth(date));
    month.add(Calendar.MONTH, 1);
    return month.getTime();
  }

  /** A calendar at the given time. */
  public static Calendar toCalendar(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    return calendar;
  }
}
