package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.libraries.wear.companion.odsa.auth.eapaka.model.EapAkaResult;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import odsaserver.OdsaServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** EAP-AKA with the entitlement server: the challenge, the SIM's answer, then the token. */
@RunWith(RobolectricTestRunner.class)
public class EapAkaEntitlementTest {
  private OdsaServer server;

  @Before
  public void startServer() throws Exception {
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

  private String get(String query) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "?" + query).openConnection();
    if (connection.getResponseCode() != 200) {
      return null;
    }
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  /** The EAP-Response/AKA-Challenge the SIM gives: AT_RES with the given RES. */
  private static String simAnswer(byte[] challenge, byte[] res) {
    ByteBuffer packet = ByteBuffer.allocate(8 + 4 + res.length);
    packet.put((byte) 2).put(challenge[1]).putShort((short) packet.capacity());
    packet.put((byte) 23).put((byte) 1).putShort((short) 0);
    packet.put((byte) 3).put((byte) ((4 + res.length) / 4)).putShort((short) (res.length * 8)).put(res);
    return URLEncoder.encode(Base64.getEncoder().encodeToString(packet.array()), StandardCharsets.UTF_8);
  }

  @Test
  public void challengeAnsweredGivesToken() throws Exception {
    EapAkaResponseParser parser = new EapAkaResponseParser();
    EapAkaResult first = parser.parseEapAkaResponse(
        get("EAP_ID=" + URLEncoder.encode("0208011234567890@nai.epc.mnc001.mcc208.3gppnetwork.org", "UTF-8")));
    assertTrue(first.hasAkaChallenge());
    assertNull(first.getAccessToken());
    byte[] challenge = Base64.getDecoder().decode(first.getAkaChallenge());
    assertEquals(23, challenge[4]); // EAP-AKA
    EapAkaResult second = parser.parseEapAkaResponse(
        get("EAP_payld=" + simAnswer(challenge, new byte[] {1, 2, 3, 4, 5, 6, 7, 8})));
    assertTrue(second.hasToken());
  }
}
