/*
 * Starts the help screen, checks its title comes from the help_title resource, then clicks the
 * notification settings row and checks that the system's notification listener settings are
 * opened.
 */
package com.torsazo.w3device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import yi.R;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
  @Test
  public void notificationSettingsRowOpensTheListenerSettings() {
    HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
    assertEquals(activity.getString(R.string.help_title), activity.getTitle().toString());

    activity.findViewById(R.id.notification_settings).performClick();

    // Takes the most recent activity this screen started.
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, started.getAction());
  }
}
