/*
 * Walks sign-in from the home screen's account tab against a local account server, then a logout
 * on a refused token. With watch1 paired and the paired list refreshed, the test starts the home
 * activity, signs a user in on the server and switches tabs. It checks the signed-in message and
 * the country and device list the app posted. It then broadcasts a token-invalid action locally
 * and expects the session token and id cleared. The finally block unpairs and refreshes, so a
 * failure does not leave the watch paired.
 */
package com.torsazo.assistant.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.wear_companion.CompanionSdk;
import com.google.android.gms.wearable.LinkWatches;
import com.torsazo.companion.at.R;
import com.torsazo.companion.aw.ui.main.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.UserPreferences;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {
  /**
   * As a JUnit rule, the local account server is set up around each test.
   */
  @Rule
  public final LocalAccountServer server = new LocalAccountServer("{}");

  @Test
  public void signingInFromTheMeTabSendsTheCountryAndThePairedWatchUntilTheTokenIsRefused() throws Exception {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    try {
      // Refreshing lets the SDK pick up the pairing before the home activity loads, so the posted
      // device list can include the watch.
      CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      home.findViewById(R.id.start_button).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      home.findViewById(R.id.navigation_account).performClick();

      server.signIn("alice");
      // Switching away and back re-renders the account tab after the server-side sign-in.
      home.findViewById(R.id.navigation_home).performClick();
      home.findViewById(R.id.navigation_account).performClick();
      TextView message = home.findViewById(R.id.account_message);
      assertEquals("Signed in as alice", message.getText().toString());
      // The login broadcast: the account's profile and device list hear of the phone's details.
      assertEquals("\"" + UserPreferences.getCountry() + "\"", server.posted("alice", "country"));
      // Devices are posted as a JSON object from peer id to watch name.
      assertEquals("{\"watch1\":\"Watch\"}", server.posted("alice", "devices"));

      // A refused token logs the account out (LogoutHandler).
      LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("action.TOKEN_INVALID"));
      shadowOf(Looper.getMainLooper()).idle();
      // Logout leaves empty strings in the session rather than null.
      assertEquals("", UserSession.getToken());
      assertEquals("", UserSession.getWwid());
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
      CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
    }
  }
}
