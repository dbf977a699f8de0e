/*
 * Checks the profile page that the account tab hosts: which cards an oversea build shows, and how
 * the call switch behaves. Turning the switch on stores the setting in the profile settings and
 * starts the foreground service. Turning it off clears the setting. The fragment is committed with
 * commitNow and the main looper idled, so the page is laid out before any view is looked up.
 */
package com.torsazo.companion.aw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.torsazo.assistant.account.tab.AccountTabFragment;
import com.torsazo.companion.R;
import com.torsazo.companion.sos.base.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import profile.ProfileSettings;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
  @Test
  public void theCallSwitchStartsTheConnectionServiceAndIsRemembered() {
    Application app = RuntimeEnvironment.getApplication();
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // The account tab (the home's "Me" tab) hosts the profile page.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccountTabFragment()).commitNow();
    shadowOf(Looper.getMainLooper()).idle();

    // Oversea builds show the notification category and hide the Health Connect card.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.notification_category).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.hc_card).getVisibility());
    // The Health Connect switch, which the page wires there, is not inside the hidden card.
    assertTrue(activity.findViewById(R.id.hc_switch).isShown());
    // Cleared just before the switch, so the next started service can only have come from the
    // switch.
    shadowOf(app).clearStartedServices();
    CompoundButton call = activity.findViewById(R.id.call_switch);
    call.setChecked(true);
    assertTrue(ProfileSettings.isForegroundEnabled());
    // Checked after the setting, so a single setChecked call must both store the flag and start
    // the service.
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());

    // Unchecking must clear the stored flag. Whether the service stops is not checked here.
    call.setChecked(false);
    assertFalse(ProfileSettings.isForegroundEnabled());
  }
}
