/*
 * Robolectric test of SnoreIntentService. setUp starts a SleepServer configured with a local snore
 * store of 30 days, points the app at it through the "sleep.api.url" system property, and clears
 * the shared database. The test stores a finished sleep, a recent snore with a three-byte WAV file
 * and a 40-day-old snore, then starts the service with task_type 1 and polls for the sleep's sync
 * flag. It expects the old file and row to be gone, the sleep uploaded with the recent snore's
 * localPathId, and that snore marked shown. tearDown stops the server and clears the property.
 */
package com.torsazo.companion.sleep.music.snore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.sleepdata.Sleep;
import app.sleepdata.Snore;

import com.google.gson.JsonParser;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.sleep.music.snore.db.AppDataBase;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sleepserver.SleepServer;

@RunWith(RobolectricTestRunner.class)
public class SnoreIntentServiceTest {
  private SleepServer server;
  private AppDataBase db;

  @Before
  public void setUp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    CommonUtils.init(app);
    server = new SleepServer(0, JsonParser.parseString(
        "{\"config\":{\"snore_store\":{\"type\":\"local\",\"days\":30}}}").getAsJsonObject());
    server.start();
    System.setProperty("sleep.api.url", server.getUrl());
    db = AppDataBase.Companion.getDatabase(app);
    // The database is a process-wide singleton: drop what other tests stored.
    db.clearAllTables();
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("sleep.api.url");
  }

  private static Snore snore(long localPathId, String path, long start, long end) {
    return new Snore(localPathId, path, "", start, end, 70, 50, 60, false, false);
  }

  @Test
  public void uploadsTheFinishedSleepWithItsSnoresAndDropsExpiredOnes() throws Exception {
    long now = System.currentTimeMillis();
    File wav = File.createTempFile("snore", ".wav");
    Files.write(wav.toPath(), new byte[] {1, 2, 3});
    File old = File.createTempFile("old", ".wav");
    db.getSleepDao().insert(new Sleep(now - 3_600_000, now - 60_000, false));
    // 40L keeps the product a long: 40 × 86,400,000 ms is 3,456,000,000, which is past the int
    // maximum of 2,147,483,647.
    db.getSnoreDao().insert(snore(now - 1_000_000, wav.getPath(), now - 1_000_000, now - 990_000),
        snore(now - 40L * 86_400_000, old.getPath(), now - 40L * 86_400_000, now - 40L * 86_400_000 + 5000));

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnoreIntentService.class)
        .setAction("com.torsazo.companion.at.HOME_ACTIVITY").putExtra("task_type", 1);
    Robolectric.buildService(SnoreIntentService.class, intent).create().startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
    // Up to 100 rounds of 50 ms, about 5 s. The loop does not idle the main looper, so the flag
    // must be set from another thread.
    for (int i = 0; i < 100 && !db.getSleepDao().getAll().get(0).getSync(); i++) {
      Thread.sleep(50);
    }

    // The 40-day-old snore fell past the 30 days of storage; the night's sleep went up with its snore.
    assertFalse(old.exists());
    assertEquals(1, db.getSnoreDao().getAll().size());
    assertEquals(1, server.sleeps.get("").size());
    assertEquals(now - 1_000_000, server.sleeps.get("").get(0).getAsJsonArray("snoreList").get(0)
        .getAsJsonObject().get("localPathId").getAsLong());
    assertTrue(db.getSleepDao().getAll().get(0).getSync());
    // The shown flag is polled on its own, since it can still be false when the sleep is already
    // synced.
    for (int i = 0; i < 100 && !db.getSnoreDao().getAll().get(0).getShow(); i++) {
      Thread.sleep(50);
    }
    assertTrue(db.getSnoreDao().getAll().get(0).getShow());
  }
}
