/*
 * Robolectric tests of BackgroundService's snore detection. snoring builds a ShadowAudioRecord
 * source that plays 16 kHz 16-bit audio in real time, with a 200 Hz hum between 500 ms and
 * loudUntil. An intent with the SNORE_ALARM action starts the service. The first test polls
 * AppDataBase until a snore and decibel points appear, then checks them. The second test destroys
 * the service mid-hum and expects one more snore row. tearDown clears the source so it does not
 * reach later tests.
 */
package com.torsazo.companion.sleep.music.snore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.sleepdata.Decibel;
import app.sleepdata.Snore;

import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.sleep.music.snore.db.AppDataBase;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

  @After
  public void tearDown() {
    ShadowAudioRecord.clearSource();
  }

  /** 16 kHz 16-bit audio in real time: quiet, then a loud 200 Hz hum until loudUntil ms, then quiet again. */
  private static ShadowAudioRecord.AudioRecordSource snoring(long loudUntil) {
    return new ShadowAudioRecord.AudioRecordSource() {
      long sample;
      long start;

      @Override
      public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        try {
          // Sleeping size / 32 ms paces reads in real time: 16,000 two-byte samples a second is 32
          // bytes per ms, so a 3,200-byte read sleeps 100 ms.
          Thread.sleep(size / 32);
        } catch (InterruptedException e) {
          return 0;
        }
        // start is set on the first read, so elapsed counts from when the service first reads
        // audio, not from when the source was built.
        if (start == 0) {
          start = System.currentTimeMillis();
        }
        long elapsed = System.currentTimeMillis() - start;
        // With snoring(4000) the hum runs from 500 to 4000 ms, 3.5 s, which leaves room for the
        // first test's check of a snore of at least 2.5 s.
        boolean loud = elapsed > 500 && elapsed < loudUntil;
        // Each step writes one little-endian 16-bit sample, low byte first. sample keeps counting
        // across reads, so the sine wave has no jump between buffers.
        for (int i = 0; i + 1 < size; i += 2, sample++) {
          // At 16,000 samples a second, a 200 Hz sine repeats every 80 samples; the 8000 amplitude
          // keeps each peak well inside the short range.
          short value = loud ? (short) (8000 * Math.sin(2 * Math.PI * 200 * sample / 16000.0)) : 0;
          data[offset + i] = (byte) value;
          data[offset + i + 1] = (byte) (value >> 8);
        }
        return size;
      }
    };
  }

  @Test
  public void aSnoreHeardDuringTheNightIsRecordedAndStored() throws Exception {
    CommonUtils.init(RuntimeEnvironment.getApplication());
    ShadowAudioRecord.setSource(snoring(4000));
    Intent alarm = new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class)
        .setAction("com.torsazo.sleep.action.SNORE_ALARM");
    ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class, alarm).create().startCommand(0, 1);
    AppDataBase db = AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication());

    List<Snore> snores = db.getSnoreDao().getAll();
    // Up to 300 rounds of 50 ms, about 15 s in all, idling the main looper each round and stopping
    // as soon as a snore is stored.
    for (int i = 0; i < 300 && snores.isEmpty(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      snores = db.getSnoreDao().getAll();
    }
    List<Decibel> points = db.getDecibelDao().getSince(Long.MAX_VALUE);
    for (int i = 0; i < 100 && points.isEmpty(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
      points = db.getDecibelDao().getSince(Long.MAX_VALUE);
    }
    service.destroy();

    // The night was opened, and the hum became one snore of about 3 s, kept as a WAV file.
    assertEquals(1, db.getSleepDao().getAll().size());
    assertEquals(1, snores.size());
    Snore snore = snores.get(0);
    assertTrue(snore.getPath().endsWith(".wav") && new File(snore.getPath()).isFile());
    assertTrue(snore.getEndTime() - snore.getStartTime() >= 2500);
    assertTrue(snore.getMax() > 60);
    // Its points are kept for the upload, with the hum's frequency as the analyser counts it.
    assertTrue(!points.isEmpty());
    for (Decibel point : points) {
      assertTrue(point.toString(), point.getFrequency() > 100 && point.getFrequency() < 250);
    }
  }

  @Test
  public void aSnoreStillGoingWhenTheNightEndsIsKept() throws Exception {
    CommonUtils.init(RuntimeEnvironment.getApplication());
    ShadowAudioRecord.setSource(snoring(60_000));
    AppDataBase db = AppDataBase.Companion.getDatabase(RuntimeEnvironment.getApplication());
    // Counted first so the check holds even when the database already has snores from an earlier
    // test.
    int before = db.getSnoreDao().getAll().size();
    Intent alarm = new Intent(RuntimeEnvironment.getApplication(), BackgroundService.class)
        .setAction("com.torsazo.sleep.action.SNORE_ALARM");
    ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class, alarm).create().startCommand(0, 1);
    // After 4.5 s the hum, loud until 60 s, is still going when destroy runs.
    Thread.sleep(4500);
    service.destroy();
    shadowOf(Looper.getMainLooper()).idle();

    // The open segment is closed and kept as a snore.
    assertEquals(before + 1, db.getSnoreDao().getAll().size());
  }
}
