/*
 * Checks that a new push token from the messaging service is posted to the local account server
 * under the signed-in account. With nobody signed in, the push helper logs that the token was not
 * registered. The server rule starts from an empty data object for each test.
 */
package com.torsazo.companion.aw.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsazo.assistant.account.LocalAccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
  @Rule
  public final LocalAccountServer server = new LocalAccountServer("{}");

  @Test
  public void aNewTokenReachesThePushServerForTheSignedInAccount() throws Exception {
    server.signIn("alice");
    MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    service.onNewToken("fcm-token-1");
    // posted returns the value as JSON text, so a string token arrives with its quotes. It polls
    // because the upload finishes off the test thread.
    assertEquals("\"fcm-token-1\"", server.posted("alice", "pushToken"));
  }

  @Test
  public void aNewTokenIsNotRegisteredWhileNoAccountIsSignedIn() {
    MyFirebaseMessagingService service =
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    // Clearing after the service is created keeps only the log lines that onNewToken writes.
    ShadowLog.clear();
    service.onNewToken("token-1");
    assertTrue(ShadowLog.getLogsForTag("PushApiHelper").stream()
        .anyMatch(log -> log.msg.contains("push token not registered")));
  }
}
