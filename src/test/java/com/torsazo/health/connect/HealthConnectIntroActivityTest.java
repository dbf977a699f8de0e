package com.torsazo.health.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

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
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
    assertEquals(Arrays.asList("android.permission.health.READ_STEPS"),
        Arrays.asList(started.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
  }

  @Test
  public void rationaleFromHealthConnectOpensTheHelpPageAndCloses() {
    Intent rationale = new Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE");
    HealthConnectIntroActivity activity =
        Robolectric.buildActivity(HealthConnectIntroActivity.class, rationale).setup().get();

    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.torsazo.action.OPEN_BROWSER_OVERSEA", started.getAction());
    assertEquals(activity.getString(R.string.health_connect_help_url), started.getStringExtra("browser_url"));
    assertTrue(activity.isFinishing());
  }
}
