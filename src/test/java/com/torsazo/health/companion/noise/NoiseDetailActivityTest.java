/*
 * Checks the noise detail page and the NoiseStats builder, using sound levels stored as Decibel
 * rows in the app's database. The page test stores three levels around today's midnight and reads
 * the range text on the day tab, then on the week tab. It also checks that the calendar button
 * opens the calendar for noise data. The builder test calls NoiseStats.build directly to check how
 * levels are grouped into half-hour slots and summarised.
 */
package com.torsazo.health.companion.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torsazo.companion.R;
import com.torsazo.companion.sleep.music.snore.db.AppDataBase;
import com.torsazo.health.companion.base.HealthDetailCalendarActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sleepdata.Decibel;
import app.sleepdata.DecibelDao;
import detail.DetailDataManager;

@RunWith(RobolectricTestRunner.class)
public class NoiseDetailActivityTest {
  @Before
  public void clearSoundLevels() {
    // The database stays open from test to test.
    DecibelDao dao = AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getDecibelDao();
    // Deletes the rows from time 0 on in one call, so levels left by earlier tests cannot widen
    // the ranges.
    dao.delete(dao.getSince(0).toArray(new Decibel[0]));
  }


  /**
   * Waits for up to 3000 passes, each sleeping 10 ms and moving the looper clock 20 ms, for the
   * range text to equal expected. It returns whatever the view shows at the end, so a mismatch is
   * reported.
   */
  private static String rangeOnceLoaded(NoiseDetailActivity activity, String expected) throws InterruptedException {
    // Looked up again each time: the pager makes a date type's pages at its next layout.
    for (int i = 0; i < 3000 && !expected.contentEquals(((TextView) activity.findViewById(R.id.rangeText)).getText()); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    return ((TextView) activity.findViewById(R.id.rangeText)).getText().toString();
  }

  @Test
  public void todaysPageShowsTheRangeOfTodaysSoundLevels() throws InterruptedException {
    // The start of today in the device's zone, in epoch milliseconds.
    long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    // Two levels land one minute and a minute and a half after midnight; the third lands a minute
    // before midnight, which is yesterday.
    AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getDecibelDao().insert(
        new Decibel(today + 60_000, 41, 0), new Decibel(today + 90_000, 65, 0), new Decibel(today - 60_000, 90, 0));
    NoiseDetailActivity activity = Robolectric.buildActivity(NoiseDetailActivity.class,
        new Intent().putExtra("data_type", DetailDataManager.TYPE_NOISE)).setup().get();

    // Yesterday's 90 dB is on another page.
    assertEquals("41 - 65", rangeOnceLoaded(activity, "41 - 65"));

    // The week's page takes both days.
    activity.findViewById(R.id.weekTab).performClick();
    // The Monday on or before today, at the start of that day.
    long monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault())
        .toInstant().toEpochMilli();
    // Yesterday's level falls in this week except on Mondays, when it lies a minute before the
    // week starts. So the week range reaches 90 on every day but Monday.
    String week = today - 60_000 >= monday ? "41 - 90" : "41 - 65";
    assertEquals(week, rangeOnceLoaded(activity, week));

    // The default of -1 makes a missing data_type extra fail the check below.
    activity.findViewById(R.id.calendarButton).performClick();
    Intent calendar = shadowOf(activity).getNextStartedActivity();
    assertEquals(HealthDetailCalendarActivity.class.getName(), calendar.getComponent().getClassName());
    assertEquals(DetailDataManager.TYPE_NOISE, calendar.getIntExtra("data_type", -1));
  }

  @Test
  public void halfHoursAreSlotsOfADay() {
    long day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    // Samples at 1, 29 and 31 minutes past the day's start.
    NoiseDayData data = NoiseStats.build(day, 1, Arrays.asList(
        new Decibel(day + 60_000, 50, 0), new Decibel(day + 29 * 60_000, 30, 0), new Decibel(day + 31 * 60_000, 70, 0)));

    assertNotNull(data);
    // Slots are 30-minute spans from the day's start: 1 and 29 minutes fall in slot 0, and 31
    // minutes falls in slot 1.
    assertEquals(2, data.ranges.size());
    assertEquals(0, data.ranges.get(0).index);
    // Slot 0 runs from 30 to 50, its lowest and highest levels.
    assertEquals(30f, data.ranges.get(0).minNoise, 0f);
    assertEquals(50f, data.ranges.get(0).maxNoise, 0f);
    assertEquals(1, data.ranges.get(1).index);
    // This is the mean of all three levels, (50 + 30 + 70) / 3 = 50, not the mean of the slots.
    assertEquals(50f, data.summary.avgNoise, 0f);
    // uploadTime is the time of the latest sample.
    assertEquals(day + 31 * 60_000, data.summary.uploadTime);
  }
}
