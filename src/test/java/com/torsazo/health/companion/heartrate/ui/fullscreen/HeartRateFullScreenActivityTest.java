/*
 * Checks that the full-screen heart-rate page shows each minute's mean rate and the day's average
 * and peak, with samples supplied through the health.connect.heartrate system property. The test
 * passes the day's start as date_mills and waits until the first minute's text appears. It then
 * reads the summary values from the activity's getters.
 */
package com.torsazo.health.companion.heartrate.ui.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Instant;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import health.R;

@RunWith(RobolectricTestRunner.class)
public class HeartRateFullScreenActivityTest {
  @After
  public void clearRecords() {
    System.clearProperty("health.connect.heartrate");
  }

  @Test
  public void firstMinuteShowsItsMeanRateFromHealthConnect() throws InterruptedException {
    // This is midnight in the device's zone on the local date the UTC instant falls on, so the
    // samples below line up with local minutes.
    Instant day = Instant.parse("2026-12-15T00:00:00Z").atZone(ZoneId.systemDefault())
        .toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant();
    // Two samples in the first minute, one in the second, one the day before (left out).
    System.setProperty("health.connect.heartrate", day.plusSeconds(10) + "=70,"
        + day.plusSeconds(40) + "=74," + day.plusSeconds(60) + "=90," + day.minusSeconds(30) + "=150");
    // date_mills carries the day's start in epoch milliseconds.
    Intent intent = new Intent().putExtra("date_mills", day.toEpochMilli());
    HeartRateFullScreenActivity activity =
        Robolectric.buildActivity(HeartRateFullScreenActivity.class, intent).setup().get();
    TextView rate = activity.findViewById(R.id.heart_rate_text);
    // Polls until the first minute shows its mean, (70 + 74) / 2 = 72. The 90 at 60 s already
    // belongs to the second minute.
    for (int i = 0; i < 3000 && !"72".contentEquals(rate.getText()); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertEquals("72", rate.getText().toString());
    // The first minute is labelled by its start, 00:00.
    assertEquals("00:00", ((TextView) activity.findViewById(R.id.time_text)).getText().toString());
    // The day's summary: mean 78 of the three samples, peak 90.
    assertEquals(78, activity.getAverageRate());
    assertEquals(90, activity.getPeakRate());
  }
}
