/*
 * Checks that the calendar for noise data marks each day that has sound levels stored in the app's
 * database, both in the current month and in the oldest month once it is picked. Each test writes
 * Decibel rows through the DAO and opens the calendar with the noise data type. It then takes a
 * month page from pageHolders and advances the main looper's clock until the day's cell turns
 * selected, which is how a marked day appears. findText comes from the V2 test.
 */
package com.torsazo.health.companion.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torsazo.companion.sleep.music.snore.db.AppDataBase;

import java.time.Duration;
import java.util.Calendar;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sleepdata.Decibel;
import app.sleepdata.DecibelDao;
import detail.DetailDataManager;
import sport.ui.CalendarUtils;

@RunWith(RobolectricTestRunner.class)
public class HealthDetailCalendarActivityTest {
  @Before
  public void clearSoundLevels() {
    // The database stays open from test to test.
    DecibelDao dao = AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getDecibelDao();
    // getSince(0) returns the rows from time 0 on, and they are all deleted in one call so earlier
    // levels cannot mark days.
    dao.delete(dao.getSince(0).toArray(new Decibel[0]));
  }

  @Test
  public void noiseCalendarMarksTheDaysWithSoundLevels() throws InterruptedException {
    // Day 1 of the current month; 23:00 local time is turned into epoch milliseconds so the row
    // falls late on that day in the device's zone.
    LocalDate first = LocalDate.now().withDayOfMonth(1);
    AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getDecibelDao().insert(
        new Decibel(first.atTime(23, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), 55, 0));
    HealthDetailCalendarActivity activity = Robolectric.buildActivity(HealthDetailCalendarActivity.class,
        new Intent().putExtra("data_type", DetailDataManager.TYPE_NOISE)).setup().get();
    // The current month is the last page.
    View page = activity.pageHolders.get(activity.pageHolders.keyAt(activity.pageHolders.size() - 1)).getRootView();
    // Finds the first TextView on the page whose text is exactly "1".
    TextView day1 = HealthDetailCalendarActivityV2Test.findText(page, "1");
    // The month is asked for a second after the calendar opens.
    for (int i = 0; i < 300 && !day1.isSelected(); i++) {
      // Each pass moves the looper's clock 100 ms, so 300 passes cover 30 s of looper time, well
      // past the one-second delay. The 10 ms sleep gives off-main-thread work time to finish.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }

    assertTrue(day1.isSelected());
    // Day 2 has no row and must stay unmarked, so marking is per day and not per month.
    assertFalse(HealthDetailCalendarActivityV2Test.findText(page, "2").isSelected());
  }

  @Test
  public void oldestMonthIsLoadedWhenPicked() throws InterruptedException {
    // Noon of the first day of the history, in its oldest month (page 0).
    Calendar oldest = CalendarUtils.getStartCalendar();
    oldest.add(Calendar.HOUR_OF_DAY, 12);
    AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getDecibelDao().insert(
        new Decibel(oldest.getTimeInMillis(), 48, 0));
    HealthDetailCalendarActivity activity = Robolectric.buildActivity(HealthDetailCalendarActivity.class,
        new Intent().putExtra("data_type", DetailDataManager.TYPE_NOISE)).setup().get();
    // Simulates the picker moving from the last page (the current month) to page 0, the oldest
    // month, which is what makes that month load.
    activity.onValueChange(null, activity.pageHolders.keyAt(activity.pageHolders.size() - 1), 0);
    // pageHolders.get(0) is the oldest month's page, and the day is found by its day-of-month
    // number.
    TextView day = HealthDetailCalendarActivityV2Test.findText(activity.pageHolders.get(0).getRootView(),
        String.valueOf(oldest.get(Calendar.DAY_OF_MONTH)));
    // Gives the same 30 s of looper time as the first test.
    for (int i = 0; i < 300 && !day.isSelected(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }

    assertTrue(day.isSelected());
  }
}
