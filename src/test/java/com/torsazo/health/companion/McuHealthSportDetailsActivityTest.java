/*
 * Drives the workout detail page through Robolectric, using workout, heart-rate and speed records
 * supplied as JVM system properties, and checks the values, route visibility and refresh state it
 * shows. Each test sets the properties, opens the page for one workout id with open(), and then
 * polls with textOnceLoaded until an expected text appears. That polling is needed because values
 * only show after the main looper has run its posted work. The properties are global to the JVM,
 * so clearRecords removes them after every test. The last two tests rewrite the exercise property
 * mid-test, so ending a workout must make the page read the records again.
 */
package com.torsazo.health.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsazo.companion.R;
import com.torsazo.health.common.data.pojo.SportType;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class McuHealthSportDetailsActivityTest {
  /**
   * JVM system properties outlive a single test, so each property a test may set is removed here
   * and no test sees another's records.
   */
  @After
  public void clearRecords() {
    System.clearProperty("health.connect.exercise");
    System.clearProperty("health.connect.heartrate");
    System.clearProperty("health.connect.speed");
  }

  /**
   * Passes the workout id as "sportId" and the sport type as "type"; setup() takes the page
   * through create, start and resume so its views exist before the test reads them.
   */
  private static Activity open(String sportId) {
    return Robolectric.buildActivity(McuHealthSportDetailsActivity.class,
        new Intent().putExtra("sportId", sportId).putExtra("type", SportType.OutdoorRunning)).setup().get();
  }

  /** Lets the page load until the text shows (or 30 s pass) and returns the text. */
  static String textOnceLoaded(Activity activity, int id, String expected) throws InterruptedException {
    TextView view = activity.findViewById(id);
    // At most 3000 passes, each sleeping 10 ms of real time and then running the main looper's
    // pending work, so the limit is about 30 s. The prefix match lets callers give only the
    // predictable part of a text, such as "10:0" for an elapsed time.
    for (int i = 0; i < 3000 && !view.getText().toString().startsWith(expected); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Returns the text even after a timeout, so the caller's assertEquals reports what the view
    // actually shows.
    return view.getText().toString();
  }

  /**
   * Reads a view without waiting; the tests call it only after textOnceLoaded has seen the page
   * loaded.
   */
  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void detailsShowTheWorkoutFromHealthConnect() throws InterruptedException {
    // The format is id=start/end followed by ;key=value fields, and route points are
    // lat/lon@instant joined by |. The three points go out and come back to the start.
    System.setProperty("health.connect.exercise", "run1=2026-12-15T07:00:00Z/2026-12-15T07:30:00Z;type=56"
        + ";distance=5000;calories=320;route=52.5200/13.4050@2026-12-15T07:00:00Z|52.5300/13.4200@2026-12-15T07:15:00Z"
        + "|52.5200/13.4050@2026-12-15T07:30:00Z");
    // The last sample is after the workout and left out.
    System.setProperty("health.connect.heartrate",
        "2026-12-15T07:05:00Z=120,2026-12-15T07:15:00Z=140,2026-12-15T07:25:00Z=160,2026-12-15T08:00:00Z=60");
    System.setProperty("health.connect.speed", "2026-12-15T07:05:00Z=3.0,2026-12-15T07:20:00Z=2.5");

    Activity activity = open("run1");

    // Waits on the distance first (5000 / 1000 with two decimals); once it shows, the rest of the
    // page is read straight away.
    assertEquals("5.00", textOnceLoaded(activity, R.id.distance_value, "5.00"));
    assertEquals("km", text(activity, R.id.distance_unit));
    assertEquals("30:00", text(activity, R.id.duration_value));
    assertEquals("320", text(activity, R.id.calorie_value));
    // Only the three samples inside the workout count: (120 + 140 + 160) / 3 = 140. Including the
    // later 60 would give 120.
    assertEquals("140", text(activity, R.id.heart_rate_value));
    // A running workout is measured by its pace: 30 minutes over 5 km.
    assertEquals("6'00\"", text(activity, R.id.primary_value));
    assertEquals("/km", text(activity, R.id.tertiary_value));
    assertEquals("Average heart rate: 140 bpm", text(activity, R.id.avg_heart_rate));
    // No birthday: the default age of 30 gives a maximum of 190, fat burn from 114, anaerobic from 152.
    assertEquals("Below fat burn: 0 readings", text(activity, R.id.low_zone_text));
    // Of 120, 140 and 160, none is under 114 and only 160 reaches 152.
    assertEquals("Anaerobic and above: 1 readings", text(activity, R.id.high_zone_text));
    // 5 km in half an hour is 10 km/h.
    assertEquals("Average speed: 10 km/h", text(activity, R.id.speed_summary));
    // This matches the record's distance of 5000, while the three route points trace only about 3
    // km there and back.
    assertEquals("5.00 km", text(activity, R.id.route_distance));
    assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
  }

  @Test
  public void theMapTypeSwitchTakesATapBeforeTheMapIsReady() throws InterruptedException {
    // This record has only times and a two-point route, with no distance, calories or heart rate.
    System.setProperty("health.connect.exercise", "run1=2026-12-15T07:00:00Z/2026-12-15T07:30:00Z;type=56"
        + ";route=52.5200/13.4050@2026-12-15T07:00:00Z|52.5300/13.4200@2026-12-15T07:15:00Z");
    Activity activity = open("run1");
    // Seeing 30:00 shows the record has loaded before the switch is tapped.
    assertEquals("30:00", textOnceLoaded(activity, R.id.duration_value, "30:00"));

    // Nothing in the test makes the map ready, so this tap lands in the not-ready state. An
    // exception from the click handler would fail the test here.
    activity.findViewById(R.id.mapTypeSwitch).performClick();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.mapTypeSwitch).getVisibility());
  }

  @Test
  public void unknownWorkoutStopsLoadingWithNoValues() throws InterruptedException {
    // No property holds a record named run2.
    Activity activity = open("run2");
    SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
    // Uses the same 30 s polling as textOnceLoaded, but on the refresh state, because there is no
    // text to wait for.
    for (int i = 0; i < 3000 && refresh.isRefreshing(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertFalse(refresh.isRefreshing());
    // An unknown id leaves the duration empty instead of showing zero.
    assertEquals("", text(activity, R.id.duration_value));
  }

  @Test
  public void endingARunningWorkoutEndsItNow() throws InterruptedException {
    // Truncated to whole seconds so the instants print without a fraction and the planned length
    // is exactly one hour. The start lies 10 minutes in the past and the planned end 50 minutes in
    // the future.
    Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(10, ChronoUnit.MINUTES);
    System.setProperty("health.connect.exercise",
        "walk1=" + start + "/" + start.plus(1, ChronoUnit.HOURS) + ";type=79");
    Activity activity = open("walk1");
    // Before the workout is ended, the page shows the planned hour.
    assertEquals("1:00:00", textOnceLoaded(activity, R.id.duration_value, "1:00:00"));

    // The end button opens a confirmation dialog, and its positive button ends the workout.
    activity.findViewById(R.id.end_sport).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // After ending, the duration runs from the start to now, about 10 minutes. The prefix accepts
    // 10:00 to 10:09 to allow for the time the test itself takes.
    assertTrue(textOnceLoaded(activity, R.id.duration_value, "10:0").startsWith("10:0"));
  }

  @Test
  public void aRouteRecordedWhileTheWorkoutRanShowsOnceItIsEnded() throws InterruptedException {
    Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(10, ChronoUnit.MINUTES);
    // The route holds a single point, at the start.
    String walk = "walk3=" + start + "/" + start.plus(1, ChronoUnit.HOURS) + ";type=79;route=52.5200/13.4050@" + start;
    System.setProperty("health.connect.exercise", walk);
    Activity activity = open("walk3");
    assertEquals("1:00:00", textOnceLoaded(activity, R.id.duration_value, "1:00:00"));
    // Runs any work still posted after the duration appeared, so the route's visibility is settled
    // before it is read.
    shadowOf(Looper.getMainLooper()).idle();
    // A single location is not shown as a route.
    assertEquals(View.GONE, activity.findViewById(R.id.route_layout).getVisibility());

    // A second location is recorded before the workout is ended.
    System.setProperty("health.connect.exercise", walk + "|52.5300/13.4200@" + start.plus(5, ChronoUnit.MINUTES));
    // The new point at start plus 5 minutes lies inside the ended span of about 10 minutes. The
    // route can appear only if ending reads the records again.
    activity.findViewById(R.id.end_sport).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(textOnceLoaded(activity, R.id.duration_value, "10:0").startsWith("10:0"));
    shadowOf(Looper.getMainLooper()).idle();

    // With two points inside the workout, the route is shown.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.route_layout).getVisibility());
  }
}
