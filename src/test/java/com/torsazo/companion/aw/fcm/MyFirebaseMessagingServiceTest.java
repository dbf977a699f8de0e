package com.torsazo.companion.aw.fcm;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
  @Test
  public void aNewTokenIsNotRegisteredWhileNoAccountIsSignedIn() {
    MyFirebaseMessagingService service =
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    ShadowLog.clear();
    service.onNewToken("token-1");
    assertTrue(ShadowLog.getLogsForTag("PushApiHelper").stream()
        .anyMatch(log -> log.msg.contains("push token not registered")));
  }
}
