/*
 * Checks how a manage-service entitlement request turns into query parameters by protocol version,
 * and that building one without a token fails. Under 1.11 both the singular and plural companion
 * ICCID keys appear. Under 6.0 only the plural key appears, once per ICCID, and the operation type
 * is carried as given.
 */
package com.google.android.libraries.wear.companion.odsa.rest.samsung.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.gms.internal.wear_companion.ProtocolVersion;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The entitlement requests' parameters by protocol version, and the ones a request cannot lack. */
@RunWith(RobolectricTestRunner.class)
public class CompanionRequestTest {
  /**
   * Builds a request with the same two ICCIDs for both list arguments and operation type 10; only
   * the token varies between tests.
   */
  private static ManageServiceRequest manageService(String token) {
    List<String> iccids = Arrays.asList("8901", "8902");
    return ManageServiceRequest.make(1, 10, "imei", "sub", "iccid", "imsi", "watch", iccids, iccids,
        "SharedNumber", "model", "1.0", token);
  }

  @Test
  public void companionIccidsGoUnderTheNameOfTheServersVersionOncePerIccid() {
    Map<String, Object> old = manageService("token").toQueryMap(new ProtocolVersion("1.11"));
    assertTrue(old.containsKey("companion_terminal_iccid"));
    assertTrue(old.containsKey("companion_terminal_iccids"));

    Map<String, Object> query = manageService("token").toQueryMap(new ProtocolVersion("6.0"));
    assertFalse(query.containsKey("companion_terminal_iccid"));
    // Collects the value of every entry whose key is the plural name; the assertion below expects
    // the two ICCIDs as separate values, in order.
    List<Object> sent = query.entrySet().stream()
        .filter(e -> e.getKey().equals("companion_terminal_iccids")).map(Map.Entry::getValue).collect(Collectors.toList());
    assertEquals(Arrays.asList("8901", "8902"), sent);
    assertEquals(10, query.get("operation_type"));
  }

  @Test
  public void aRequestWithoutTokenIsNotBuilt() {
    try {
      manageService(null);
      fail();
    } catch (IllegalArgumentException expected) {
      // The exact message is asserted, so rewording it breaks this test.
      assertEquals("token is null", expected.getMessage());
    }
  }
}
