package com.torsazo.companion.aw.fcm;

import static org.junit.Assert.assertEquals;

import com.torsazo.assistant.account.LocalAccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A renewed FCM token is registered with the push server for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenServerTest {
  @Rule
  public final LocalAccountServer server = new LocalAccountServer("{}");

  @Test
  public void aNewTokenReachesThePushServerForTheAccount() throws Exception {
    server.signIn("alice");
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    service.onNewToken("fcm-token-1");
    assertEquals("\"fcm-token-1\"", server.posted("alice", "pushToken"));
  }
}
