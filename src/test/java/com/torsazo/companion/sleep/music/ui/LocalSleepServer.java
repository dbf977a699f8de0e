package com.torsazo.companion.sleep.music.ui;

import com.google.gson.JsonParser;
import com.torsazo.android.common.utils.CommonUtils;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import sleepserver.SleepServer;

/** Runs the local sleep server with a catalogue for one test and points the app's API client at it. */
public class LocalSleepServer extends ExternalResource {
  private final String catalogue;
  private SleepServer server;

  public LocalSleepServer(String catalogue) {
    this.catalogue = catalogue;
  }

  @Override
  protected void before() throws Throwable {
    CommonUtils.init(RuntimeEnvironment.getApplication());
    server = new SleepServer(0, JsonParser.parseString(catalogue).getAsJsonObject());
    server.start();
    System.setProperty("sleep.api.url", server.getUrl());
    // The API client is a process-wide singleton that keeps the first base URL: another test's server.
    Field client = app.sleep.network.SleepApiHelper.class.getDeclaredField("instance");
    client.setAccessible(true);
    client.set(null, null);
  }

  @Override
  protected void after() {
    server.stop();
    System.clearProperty("sleep.api.url");
  }
}
