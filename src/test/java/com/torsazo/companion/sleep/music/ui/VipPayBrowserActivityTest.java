/*
 * Taps the sleep home screen's VIP entry while signed out and checks that the VIP pay page it
 * launches shows an "Access denied" toast and finishes.
 */
package com.torsazo.companion.sleep.music.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torsazo.companion.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipPayBrowserActivityTest {
  @Rule
  public final LocalSleepServer server = new LocalSleepServer("{}");

  @Test
  public void vipEntryOfTheSleepHomeClosesWithAccessDeniedWhileSignedOut() throws Exception {
    SleepHomeActivity home = Robolectric.buildActivity(SleepHomeActivity.class).setup().get();
    // Up to 100 polls 50 ms apart, about five seconds, because the entry is not in the layout
    // right after setup. Sleeping lets background work finish, and idle runs what that work posted
    // to the main thread.
    for (int i = 0; i < 100 && home.findViewById(R.id.vip_entry) == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    home.findViewById(R.id.vip_entry).performClick();
    // Robolectric only records the started intent, so the VIP activity is built below from that
    // same intent.
    Intent vip = shadowOf(home).getNextStartedActivity();
    assertEquals(VipPayBrowserActivity.class.getName(), vip.getComponent().getClassName());

    VipPayBrowserActivity activity = Robolectric.buildActivity(VipPayBrowserActivity.class, vip).setup().get();
    for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }

    // Signed out: the server refuses the membership status and the page closes.
    assertTrue(ShadowToast.showedToast("Access denied"));
    assertTrue(activity.isFinishing());
  }
}
