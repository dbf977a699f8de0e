/*
 * Drives the foreground service while one watch is paired and checks the notification it posts
 * under id 20000. That notification reaches the connected title, uses the "bluetooth" channel and
 * opens HomeActivity, and the service stops itself on request. The second test stops and destroys
 * the service, builds a fresh instance, and expects it to reach the connected title again and keep
 * it through another start command. Each test refreshes the watch API after pairing and, in
 * finally, unpairs and refreshes again, so even a failed assertion undoes the pairing.
 */
package com.torsazo.companion.sos.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.wear_companion.CompanionSdk;
import com.google.android.gms.wearable.LinkWatches;
import com.torsazo.companion.R;
import com.torsazo.companion.aw.ui.main.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
  @Test
  public void theNotificationFollowsThePairedWatchUntilStopped() throws InterruptedException {
    Context context = RuntimeEnvironment.getApplication();
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    try {
      // The watch API's paired list is refreshed after pairing so the watch is known before the
      // service is created.
      CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
      ServiceController<ForegroundService> controller =
          Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
      NotificationManager manager = context.getSystemService(NotificationManager.class);
      Notification shown = null;
      // Up to 100 rounds of idle plus a 20 ms sleep. The notification can already exist with
      // another title, so the loop waits for the connected one.
      for (int i = 0; i < 100; i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
        shown = shadowOf(manager).getNotification(20000);
        if (shown != null && context.getString(R.string.service_connect_title)
            .equals(shadowOf(shown).getContentTitle().toString())) {
          break;
        }
      }
      assertEquals(context.getString(R.string.service_connect_title), shadowOf(shown).getContentTitle().toString());
      assertEquals("bluetooth", shown.getChannelId());
      assertEquals(HomeActivity.class.getName(),
          shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

      // Stopping goes through the companion's stopService. Idling runs it, and isStoppedBySelf
      // shows that the service itself called stopSelf.
      ForegroundService.Companion.stopService(context);
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
      CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void aStartAgainAfterARestartShowsTheConnectedWatch() throws InterruptedException {
    Context context = RuntimeEnvironment.getApplication();
    NotificationManager manager = context.getSystemService(NotificationManager.class);
    String connected = context.getString(R.string.service_connect_title);
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
    try {
      CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
      ServiceController<ForegroundService> first =
          Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
      assertEquals(connected, titleOnceConnected(manager, connected));
      ForegroundService.Companion.stopService(context);
      shadowOf(Looper.getMainLooper()).idle();
      // Destroying the first instance makes the next buildService create a new one, as after a
      // restart.
      first.destroy();

      ServiceController<ForegroundService> second =
          Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
      assertEquals(connected, titleOnceConnected(manager, connected));
      // The app starts the service again while it runs: the notification keeps the watch's state.
      second.startCommand(0, 2);
      assertEquals(connected, shadowOf(shadowOf(manager).getNotification(20000)).getContentTitle().toString());
      ForegroundService.Companion.stopService(context);
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(shadowOf(second.get()).isStoppedBySelf());
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
      CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** The shown notification's title, once it is the given one or after two seconds. */
  private static String titleOnceConnected(NotificationManager manager, String connected)
      throws InterruptedException {
    String title = null;
    // Stops as soon as the title matches, or after 100 rounds. It returns null when nothing was
    // posted, so the caller's assertEquals names what it last saw.
    for (int i = 0; i < 100 && !connected.equals(title); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
      Notification shown = shadowOf(manager).getNotification(20000);
      title = shown == null ? null : shadowOf(shown).getContentTitle().toString();
    }
    return title;
  }
}
