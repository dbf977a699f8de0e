/*
 * Builds the PII consent dialog directly in a plain activity, with no account server rule and no
 * signed-in account, and presses agree. The phone must keep the consent even though the server
 * update cannot succeed.
 */
package com.torsazo.companion.aw.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.UserPreferences;
import rx.subscriptions.CompositeSubscription;

@RunWith(RobolectricTestRunner.class)
public class PiiDialogModuleTest {
  @Test
  public void agreeingKeepsTheConsentOnThePhoneWhenTheServerUpdateFails() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    AlertDialog dialog = new PiiDialogModule().createPiiAlertDialog(activity, new CompositeSubscription());
    dialog.show();

    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The account server's update fails without a signed-in account; its answer comes back on the
    // main thread.
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(UserPreferences.getPiiPermission());
  }
}
