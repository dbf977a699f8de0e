/*
 * Sets a token and a previous subscription id in TokenStore, runs onInit as a new session would,
 * and checks that both read back; after deleteToken and another onInit, both read null.
 */
package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The entitlement token outlives a session until the session deletes it. */
@RunWith(RobolectricTestRunner.class)
public class TokenStoreTest {
  @Test
  public void theTokenAndPushSubscriptionStayForTheNextSessionUntilDeleted() {
    TokenStore.init(RuntimeEnvironment.getApplication());
    TokenStore.setToken("token");
    TokenStore.setPrevSubscriptionId("subscription");

    TokenStore.onInit();
    assertEquals("token", TokenStore.getToken());
    assertEquals("subscription", TokenStore.getPrevSubscriptionId());

    // deleteToken also drops the subscription id, which the second null check relies on.
    TokenStore.deleteToken();
    TokenStore.onInit();
    assertNull(TokenStore.getToken());
    assertNull(TokenStore.getPrevSubscriptionId());
  }
}
