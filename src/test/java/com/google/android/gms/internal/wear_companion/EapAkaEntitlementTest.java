/*
 * Runs an EAP-AKA exchange against a local OdsaServer. The first GET sends the slot's NAI as
 * EAP_ID and gets back a challenge. RestConfig turns that challenge into a response using the
 * shadowed SIM's answer. The second GET sends the response as EAP_payld and must return a token.
 * The server's one subscriber has the IMSI that the shadowed telephony manager reports, and its
 * res matches the RES bytes placed in the SIM answer.
 */
package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import odsaserver.OdsaServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * EAP-AKA with the entitlement server: the challenge, the slot's answer through the SIM
 * (RestConfig), then the token.
 */
@RunWith(RobolectricTestRunner.class)
public class EapAkaEntitlementTest {
  private OdsaServer server;

  @Before
  public void startServer() throws Exception {
    // Port 0 is passed, so the tests read the address back through getUrl instead of fixing one.
    server = new OdsaServer(0, JsonParser.parseString(
        "{subscribers:[{imsi:'208011234567890',rand:'00112233445566778899aabbccddeeff',"
            + "autn:'ffeeddccbbaa99887766554433221100',res:'0102030405060708',profiles:[]}]}")
        .getAsJsonObject());
    server.start();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Returns the body as UTF-8 text, or null for any non-200 status.
   */
  private String get(String query) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "?" + query).openConnection();
    if (connection.getResponseCode() != 200) {
      return null;
    }
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void challengeAnsweredGivesToken() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    ShadowTelephonyManager sim = shadowOf(context.getSystemService(TelephonyManager.class));
    sim.setSubscriberId("208011234567890");
    // The operator code is the first five digits of the subscriber ID.
    sim.setSimOperator("20801");
    // The SIM's answer to a challenge: tag 0xDB, then RES, CK and IK, each after its length.
    byte[] answer = new byte[44];
    answer[0] = (byte) 0xdb;
    answer[1] = 8;
    System.arraycopy(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, 0, answer, 2, 8);
    answer[10] = 16;
    answer[27] = 16;
    // The shadow gives back this Base64 text when the SIM is asked to authenticate.
    sim.setIccAuthentication(Base64.getEncoder().encodeToString(answer));
    RestConfig slot = new RestConfig(context, 0);

    EapAkaResponseParser parser = new EapAkaResponseParser();
    EapAkaResult first = parser.parseEapAkaResponse(get("EAP_ID=" + URLEncoder.encode(slot.getNai(), "UTF-8")));
    // The first round must carry only a challenge and no token.
    assertTrue(first.hasAkaChallenge());
    assertNull(first.getAccessToken());
    // The response is built from the server's challenge and the SIM answer set above.
    String response = slot.transformEapResponse(first.getAkaChallenge());
    EapAkaResult second = parser.parseEapAkaResponse(get("EAP_payld=" + URLEncoder.encode(response, "UTF-8")));
    assertTrue(second.hasToken());
  }
}
