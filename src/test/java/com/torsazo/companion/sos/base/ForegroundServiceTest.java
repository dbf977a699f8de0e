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
      CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
      ServiceController<ForegroundService> controller =
          Robolectric.buildService(ForegroundService.class).create().startCommand(0, 1);
      NotificationManager manager = context.getSystemService(NotificationManager.class);
      Notification shown = null;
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

      ForegroundService.Companion.stopService(context);
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    } finally {
      LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF");
      CompanionSdk.INSTANCE.getApiProvider().getWatchApi().refreshPairedWatches();
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
