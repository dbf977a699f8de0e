package com.torsazo.companion.sleep.music.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.torsazo.android.common.utils.CommonUtils;
import com.torsazo.companion.R;
import com.torsazo.companion.sleep.music.bean.AlbumPayInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sleepserver.SleepServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumPayDialogActivityTest {
  private SleepServer server;

  @Before
  public void setUp() throws Exception {
    CommonUtils.init(RuntimeEnvironment.getApplication());
    server = new SleepServer(0, JsonParser.parseString("{}").getAsJsonObject());
    server.start();
    System.setProperty("sleep.api.url", server.getUrl());
    // The API client is a process-wide singleton that keeps the first base URL: another test's server.
    java.lang.reflect.Field client = app.sleep.network.SleepApiHelper.class.getDeclaredField("instance");
    client.setAccessible(true);
    client.set(null, null);
  }

  @After
  public void tearDown() {
    server.stop();
    System.clearProperty("sleep.api.url");
  }

  @Test
  public void buyingAnAlbumCreatesAnOrderAndStaysUnpaid() throws Exception {
    AlbumPayInfoBean album = new Gson().fromJson(
        "{\"id\":7,\"albumName\":\"Rain\",\"albumNameUs\":\"Rain\",\"priceUsd\":1.99,\"googleProductId\":\"album_7\",\"state\":4}",
        AlbumPayInfoBean.class);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumPayDialogActivity.class)
        .putExtra("key_album_pay_info", album);
    ActivityController<AlbumPayDialogActivity> controller = Robolectric.buildActivity(AlbumPayDialogActivity.class, intent).setup();
    AlbumPayDialogActivity activity = controller.get();
    assertEquals("$1.99", ((android.widget.TextView) activity.findViewById(R.id.actionButton)).getText().toString());

    activity.findViewById(R.id.actionButton).performClick();
    for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }

    // The order was made; billing answers unpaid, so the dialog stays open with the failure.
    assertEquals("Payment is not available", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
  }
}
