/*
 * Opens the sport details page on workouts seeded as system properties. It checks the summary,
 * heart-rate zones, pace and distance, ending an ongoing workout from the menu, the explanation
 * dialog behind a plain-info id, and the older page shown when the new_sport_details setting is
 * off. The text and textOnceLoaded helpers come from McuHealthSportDetailsActivityTest.
 * clearRecords removes all three record properties after every test, whichever ones that test set.
 */
package com.torsazo.health.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torsazo.health.companion.McuHealthSportDetailsActivityTest.text;
import static com.torsazo.health.companion.McuHealthSportDetailsActivityTest.textOnceLoaded;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.torsazo.companion.R;
import com.torsazo.health.common.data.pojo.SportType;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HealthSportDetailsActivityTest {
  @After
  public void clearRecords() {
    System.clearProperty("health.connect.exercise");
    System.clearProperty("health.connect.heartrate");
    System.clearProperty("health.connect.speed");
  }

  /**
   * Passes the record id as sportId and the SportType value as type, and returns the controller
   * after setup.
   */
  private static ActivityController<HealthSportDetailsActivity> open(String sportId, SportType type) {
    return Robolectric.buildActivity(HealthSportDetailsActivity.class,
        new Intent().putExtra("sportId", sportId).putExtra("type", type)).setup();
  }

  @Test
  public void newDetailsShowTheWorkoutFromHealthConnect() throws InterruptedException {
    // A 30-minute run of 5000 m; the average pace and speed below come from these two figures.
    System.setProperty("health.connect.exercise", "run1=2026-12-15T07:00:00Z/2026-12-15T07:30:00Z;type=56"
        + ";distance=5000;calories=320;route=52.5200/13.4050@2026-12-15T07:00:00Z|52.5300/13.4200@2026-12-15T07:30:00Z");
    System.setProperty("health.connect.heartrate",
        "2026-12-15T07:05:00Z=120,2026-12-15T07:15:00Z=140,2026-12-15T07:25:00Z=160");
    System.setProperty("health.connect.speed", "2026-12-15T07:05:00Z=3.0,2026-12-15T07:20:00Z=2.5");

    Activity activity = open("run1", SportType.OutdoorRunning).get();

    assertEquals("160", textOnceLoaded(activity, R.id.heart_rate_max_value, "160"));
    assertEquals("Outdoor running", text(activity, R.id.sport_name));
    // (120 + 140 + 160) / 3 = 140.
    assertEquals("140", text(activity, R.id.heart_rate_avg_value));
    // Maximum 190 at the default age: 120 bpm counts 10 minutes in fat burn, 140 bpm 10 in aerobic;
    // the last sample has no next one.
    assertEquals("10:00", text(activity, R.id.heart_rate_fat_burn_time));
    assertEquals("10:00", text(activity, R.id.heart_rate_aerobic_time));
    assertEquals("00:00", text(activity, R.id.heart_rate_anaerobic_time));
    // 114 is 60% of the 190 maximum.
    assertEquals("114-132bpm", text(activity, R.id.heart_rate_fat_burn_range));
    // The mean pace from the summary, the fastest from the speed samples (3 m/s).
    assertEquals("6'00\"", text(activity, R.id.pace_avg_value));
    // At 3 m/s a kilometre takes 1000 / 3 ≈ 333 s, that is 5'33". The 2.5 m/s sample is slower.
    assertEquals("5'33\"", text(activity, R.id.pace_max_value));
    assertEquals("5.00", text(activity, R.id.gps_distance_value));
    // 5 km in half an hour is 10 km/h.
    assertEquals("Average speed: 10.00 km/h", text(activity, R.id.gps_speed_text));
    assertEquals("No goal", text(activity, R.id.target_text));
    // Health Connect keeps no laps: the lap card hides.
    assertEquals(View.GONE, activity.findViewById(R.id.lap_card).getVisibility());
  }

  @Test
  public void endingTheWorkoutFromTheMenuEndsItAndCloses() throws InterruptedException {
    // Truncating to seconds keeps fractional seconds out of the Instant's text. Starting ten
    // minutes ago and lasting an hour puts the workout in progress now.
    Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(10, ChronoUnit.MINUTES);
    System.setProperty("health.connect.exercise", "walk2=" + start + "/" + start.plus(1, ChronoUnit.HOURS) + ";type=79");
    Activity activity = open("walk2", SportType.OutdoorWalk).get();
    assertEquals("Outdoor walk", textOnceLoaded(activity, R.id.sport_name, "Outdoor walk"));

    shadowOf(activity).clickMenuItem(R.id.actionExit);
    // Confirming the dialog's positive button ends the workout. The loop then waits up to about 30
    // seconds for the page to finish.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    for (int i = 0; i < 3000 && !activity.isFinishing(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertTrue(activity.isFinishing());
    assertEquals(101, shadowOf(activity).getResultCode());
  }

  @Test
  public void aPlainInfoIdOpensItsExplanation() throws InterruptedException {
    System.setProperty("health.connect.exercise", "run1=2026-12-15T07:00:00Z/2026-12-15T07:30:00Z;type=56;distance=5000");
    AppCompatActivity activity = open("run1", SportType.OutdoorRunning).get();
    textOnceLoaded(activity, R.id.sport_name, "Outdoor running");
    // A bare view with the plainInfoSecond id stands for the tapped button. The first fragment is
    // cast to OnClickListener and called directly with it.
    View button = new View(activity);
    button.setId(R.id.plainInfoSecond);

    ((View.OnClickListener) activity.getSupportFragmentManager().getFragments().get(0)).onClick(button);

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Pace", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
  }

  @Test
  public void withNewDetailsOffTheOlderPageShows() throws InterruptedException {
    // commit writes the setting synchronously, before the activity is built.
    RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        .edit().putBoolean("new_sport_details", false).commit();
    System.setProperty("health.connect.exercise", "run1=2026-12-15T07:00:00Z/2026-12-15T07:30:00Z;type=56;distance=5000");

    Activity activity = open("run1", SportType.OutdoorRunning).get();

    assertEquals("5.00", textOnceLoaded(activity, R.id.distance_value, "5.00"));
    // The older page's layout has no sport_detail_root.
    assertEquals(null, activity.findViewById(R.id.sport_detail_root));
  }
}
