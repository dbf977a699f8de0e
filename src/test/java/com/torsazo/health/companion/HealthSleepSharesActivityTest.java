/*
 * Before each test, seeds one night's sleep stages, heart-rate samples and blood-oxygen readings
 * as system properties, and clears them after. The tests open the share page and the details page
 * on that night and check the durations, heart-rate extremes and oxygen figures they show. An
 * unknown night id leaves every stage at zero.
 */
package com.torsazo.health.companion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torsazo.companion.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HealthSleepSharesActivityTest {
  @Before
  public void seedNight() {
    // night1 runs eight hours, and its stages cover it end to end: 20 min awake, 160 light, 120
    // deep, 90 REM and 90 light again.
    System.setProperty("health.connect.sleep", "night1=2026-12-14T22:00:00Z/2026-12-15T06:00:00Z"
        + ";awake@2026-12-14T22:00:00Z/2026-12-14T22:20:00Z;light@2026-12-14T22:20:00Z/2026-12-15T01:00:00Z"
        + ";deep@2026-12-15T01:00:00Z/2026-12-15T03:00:00Z;rem@2026-12-15T03:00:00Z/2026-12-15T04:30:00Z"
        + ";light@2026-12-15T04:30:00Z/2026-12-15T06:00:00Z");
    // The last sample is after the night and left out.
    System.setProperty("health.connect.heartrate",
        "2026-12-14T23:00:00Z=58,2026-12-15T02:00:00Z=49,2026-12-15T05:00:00Z=63,2026-12-15T07:00:00Z=90");
    System.setProperty("health.connect.oxygen", "2026-12-14T23:30:00Z=97,2026-12-15T03:30:00Z=88");
  }

  @After
  public void clearRecords() {
    System.clearProperty("health.connect.sleep");
    System.clearProperty("health.connect.heartrate");
    System.clearProperty("health.connect.oxygen");
  }

  /**
   * Polls up to 3000 times, 10 ms apart (about 30 seconds), and returns whatever text is there. On
   * timeout the assertion then shows the actual value.
   */
  private static String textOnceLoaded(Activity activity, int id, String expected) throws InterruptedException {
    TextView view = activity.findViewById(id);
    for (int i = 0; i < 3000 && !expected.contentEquals(view.getText()); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return view.getText().toString();
  }

  @Test
  public void sharePageShowsTheNightFromHealthConnect() throws InterruptedException {
    Activity activity = Robolectric.buildActivity(HealthSleepSharesActivity.class,
        new Intent().putExtra("sleepId", "night1")).setup().get();

    assertEquals("2 h 0 min", textOnceLoaded(activity, R.id.deepSleepDuration, "2 h 0 min"));
    // The two light stages add up to 160 + 90 = 250 min.
    assertEquals("Light sleep 250 min", ((TextView) activity.findViewById(R.id.lightSleepLabel)).getText().toString());
    // Minutes asleep: light, deep and REM, not the 20 awake minutes.
    assertEquals("460 min", ((TextView) activity.findViewById(R.id.countText)).getText().toString());
    // Of the 58, 49 and 63 readings inside the night, 63 is the highest and 49 the lowest.
    assertEquals("63", ((TextView) activity.findViewById(R.id.heartRateMaxText)).getText().toString());
    assertEquals("49", ((TextView) activity.findViewById(R.id.heartRateMinText)).getText().toString());
    // One reading below 90% makes the night's blood oxygen low.
    assertEquals("93%", ((TextView) activity.findViewById(R.id.bloodOxygenAvgText)).getText().toString());
    assertEquals("Low", ((TextView) activity.findViewById(R.id.bloodOxygenStatusText)).getText().toString());
  }

  @Test
  public void recordPageShowsTheNightNamedBySportId() throws InterruptedException {
    Activity activity = Robolectric.buildActivity(HealthSleepDetailsActivity.class,
        new Intent().putExtra("sportId", "night1")).setup().get();

    // From the start to the end of night1 is eight hours.
    assertEquals("8h0min", textOnceLoaded(activity, R.id.durationText, "8h0min"));
  }

  @Test
  public void unknownNightLeavesEveryStageAtZero() throws InterruptedException {
    Activity activity = Robolectric.buildActivity(HealthSleepSharesActivity.class,
        new Intent().putExtra("sleepId", "night2")).setup().get();
    // No text will appear to wait for, so a fixed 300 ms pause and one idle let loading run.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("Awake 0 min", ((TextView) activity.findViewById(R.id.awakeLabel)).getText().toString());
    assertEquals("0 min", ((TextView) activity.findViewById(R.id.deepSleepDuration)).getText().toString());
    // With no night found, the duration stays empty rather than reading zero.
    assertEquals("", ((TextView) activity.findViewById(R.id.durationText)).getText().toString());
  }
}
