/*
 * Checks how EsimSetupHelperImpl matches one simulated phone SIM subscription and several watch
 * profiles against the carrier registry returned by lookupRegistry. Each test builds a fresh
 * helper through helper(). helper() first puts one active subscription and a ready SIM state on
 * Robolectric's shadows, so every lookup sees the same subscription. The permission lambda given
 * to the helper decides whether that subscription may be read at all.
 */
package com.google.android.gms.internal.wear_companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import org.robolectric.RuntimeEnvironment;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations;
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationsKt;
import esim.PhoneSubscription;
import esim.WatchProfile;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** The phone's SIM subscriptions and the watch's profiles matched against the built-in carrier table. */
@RunWith(RobolectricTestRunner.class)
public class CarrierMatchingTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final SubscriptionManager subscriptions = context.getSystemService(SubscriptionManager.class);
  private final TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
  /**
   * Built once per test instance and passed to every helper call, so all assertions match against
   * the same table.
   */
  private final CarrierConfigurations registry = CarrierConfigurationsKt.lookupRegistry(null, null, false);

  private EsimSetupHelperImpl helper(boolean phonePermission) {
    // The shadow's list is replaced on each call, so calling helper() several times in one test
    // still leaves exactly one subscription.
    shadowOf(subscriptions).setActiveSubscriptionInfoList(List.of(
        SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0).setCarrierId(32)
            .setDisplayName("Orange").setMcc("208").setMnc("01").buildSubscriptionInfo()));
    shadowOf(telephony).setSimState(0, TelephonyManager.SIM_STATE_READY);
    // The lambda ignores which permission is asked about and answers phonePermission for all of
    // them.
    return new EsimSetupHelperImpl(permission -> phonePermission, subscriptions, telephony);
  }

  @Test
  public void phoneSubscriptionMatchesCarrier() {
    List<PhoneSubscription> found = helper(true).getProfilesForCarrier(registry);
    // The expected entry joins MCC 208 and MNC 01 into "20801". It also carries subscription id 7,
    // slot 0 and carrier id 32 from the builder in helper().
    assertEquals(List.of(new PhoneSubscription(7, "Orange", "20801", 0, 32, false, true)), found);
    assertTrue(helper(true).supportsTs43(registry, found.get(0)));
    // Without the PHONE permission no subscription is read.
    assertTrue(helper(false).getProfilesForCarrier(registry).isEmpty());
  }

  @Test
  public void watchProfileMatching() {
    EsimSetupHelperImpl helper = helper(true);
    PhoneSubscription orange = helper.getProfilesForCarrier(registry).get(0);
    // Same carrier id matches; an unknown watch carrier id falls back to the MCC-MNC.
    assertTrue(helper.provisionProfile(new WatchProfile("8933", true, 32, "", "0", true, true), orange, registry));
    // Carrier id -1 is unknown, so the MCC-MNC decides. "20802" is accepted even though it differs
    // from the subscription's "20801".
    assertTrue(helper.provisionProfile(new WatchProfile("8933", true, -1, "", "20802", true, true), orange, registry));
    // A known but different carrier id (28) is rejected even though "20801" equals the
    // subscription's MCC-MNC. The MCC-MNC is consulted only when the watch's carrier id is
    // unknown.
    assertFalse(helper.provisionProfile(new WatchProfile("8933", true, 28, "", "20801", true, true), orange, registry));
    // Fi is matched by its service provider name alone.
    assertTrue(helper.canAddSubscription(1989, List.of("Google Fi"), List.of(), 5, "Google Fi", "0"));
    // A plan needs the confirmation-code flag of the activation code.
    assertTrue(helper.isPlanSupported("LPA:1$smdp.example$CODE$$1"));
    // The same code without the trailing "$$1" field is refused.
    assertFalse(helper.isPlanSupported("LPA:1$smdp.example$CODE"));
  }
}
