/*
 * Checks the intro screen that asks to read steps through Health Connect. The connect button
 * starts the platform's permission request for step reading only, and a granted answer closes the
 * screen and records the grant. When Health Connect opens the screen with its rationale action,
 * the screen sends the user to the help page and closes. Grants go into the single shared
 * InMemoryHealthConnect object and are cleared after each test.
 */
package com.torsazo.health.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.health.connect.client.InMemoryHealthConnect;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.torsazo.companion.R;

@RunWith(RobolectricTestRunner.class)
public class HealthConnectIntroActivityTest {
  @Test
  public void connectButtonAsksHealthConnectForStepReading() {
    HealthConnectIntroActivity activity =
        Robolectric.buildActivity(HealthConnectIntroActivity.class).setup().get();

    activity.findViewById(R.id.connect_button).performClick();

    Intent started = shadowOf(activity).getNextStartedActivity();
    // This is the standard runtime-permission request intent, with the requested names in its
    // names extra.
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
    assertEquals(Arrays.asList("android.permission.health.READ_STEPS"),
        Arrays.asList(started.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
  }

  @After
  public void revokeWhatWasGranted() {
    // INSTANCE is shared by every test in the JVM, so a grant left here would be seen by later
    // tests.
    InMemoryHealthConnect.INSTANCE.getGranted().clear();
  }

  @Test
  public void allowingStepReadingClosesTheIntro() {
    HealthConnectIntroActivity activity =
        Robolectric.buildActivity(HealthConnectIntroActivity.class).setup().get();
    activity.findViewById(R.id.connect_button).performClick();
    // The request as started for a result; the answer below is delivered against this intent.
    Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;

    // The permission screen's answer: step reading granted.
    Intent answer = new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {"android.permission.health.READ_STEPS"})
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {0});
    // The 0 in the results array is PackageManager.PERMISSION_GRANTED for the one name asked for.
    shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, answer);

    assertTrue(activity.isFinishing());
    assertTrue(InMemoryHealthConnect.INSTANCE.getGranted().contains("android.permission.health.READ_STEPS"));
  }

  @Test
  public void rationaleFromHealthConnectOpensTheHelpPageAndCloses() {
    // The screen handles this action as soon as it is launched, with no tap needed.
    Intent rationale = new Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE");
    HealthConnectIntroActivity activity =
        Robolectric.buildActivity(HealthConnectIntroActivity.class, rationale).setup().get();

    Intent started = shadowOf(activity).getNextStartedActivity();
    // The browser is started through an action string, with the URL from resources under
    // browser_url.
    assertEquals("com.torsazo.action.OPEN_BROWSER_OVERSEA", started.getAction());
    assertEquals(activity.getString(R.string.health_connect_help_url), started.getStringExtra("browser_url"));
    assertTrue(activity.isFinishing());
  }
}
