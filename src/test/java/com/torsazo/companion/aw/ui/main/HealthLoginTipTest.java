/*
 * Drives the home activity past its start page to the Health tab and reads the sign-in tip. It
 * then signs in through the local account server rule and sends the token-invalid local broadcast.
 * The tip view is looked up only once, so each check expects that same view to change its
 * visibility.
 */
package com.torsazo.companion.aw.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torsazo.assistant.account.LocalAccountServer;
import com.torsazo.companion.at.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Health tab's sign-in tip follows the account: gone once signed in, back after a logout. */
@RunWith(RobolectricTestRunner.class)
public class HealthLoginTipTest {
  @Rule
  public final LocalAccountServer server = new LocalAccountServer("{}");

  @Test
  public void signingInHidesTheTipAndLoggingOutShowsItAgain() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    home.findViewById(R.id.start_button).performClick();
    // Idling runs the navigation that the start button posts, so the tip exists before it is
    // looked up.
    shadowOf(Looper.getMainLooper()).idle();
    View tip = home.findViewById(R.id.check_login_tips);
    assertEquals(View.VISIBLE, tip.getVisibility());

    server.signIn("erin");
    // signIn idles the main looper itself, so the tip's change can be read straight away.
    assertEquals(View.GONE, tip.getVisibility());

    // A refused token logs the account out.
    LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("action.TOKEN_INVALID"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, tip.getVisibility());
  }
}
