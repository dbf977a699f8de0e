/*
 * Signs in through the local account server and opens the home shell, which asks the account for
 * its PII upload consent. The test refuses, then checks that the refusal reached the server under
 * that account and was stored on the phone. The server's posted call waits for the upload to
 * arrive, so the phone-side check runs only after the answer has been handled.
 */
package com.torsazo.companion.aw.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torsazo.assistant.account.LocalAccountServer;
import com.torsazo.companion.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prefs.UserPreferences;

/** A signed-in account that has not allowed the PII upload is asked on the home, and its answer goes to its account. */
@RunWith(RobolectricTestRunner.class)
public class PiiConsentServerTest {
  @Rule
  public final LocalAccountServer server = new LocalAccountServer("{}");

  @Test
  public void theHomeAsksForTheConsentAndTheAccountServerKeepsTheAnswer() throws Exception {
    server.signIn("alice");
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    // This file uses two R classes: the start button id comes from the at package, the consent
    // strings from the companion package.
    home.findViewById(com.torsazo.companion.at.R.id.start_button).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The title view is found by AppCompat's alertTitle id, since the dialog is an AppCompat
    // AlertDialog.
    assertEquals(home.getString(R.string.pii_alert_permission), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // posted returns the value's JSON text, so a boolean false arrives unquoted, as false.
    assertEquals("false", server.posted("alice", "piiPermission"));
    assertEquals(false, UserPreferences.getPiiPermission());
  }
}
