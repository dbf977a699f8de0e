/*
 * Checks that a paired eSIM watch's EsimModel follows the phone's active subscriptions as
 * Robolectric's SubscriptionManager and TelephonyManager shadows report them. The watch comes from
 * EsimWatchOnPhone, and its model is read back through the companion SDK's watch API. Before each
 * test the phone permissions are granted and SIM slot 0 is marked ready, and each test unpairs
 * afterwards, so every test starts with no watch. Provisioning candidates are read as current
 * values, while the carrier mismatch is read through a subscription that must stay open until its
 * value arrives.
 */
package com.google.android.gms.internal.wear_companion

import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.google.android.libraries.wear.companion.esim.service.EsimWatchOnPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/**
 * A paired eSIM watch's model following the phone's subscriptions (the phone permissions granted):
 * a SIM that becomes active is offered for provisioning, and a watch whose enabled profile is not
 * the phone's carrier counts as mismatched from the start.
 */
@RunWith(RobolectricTestRunner::class)
class EsimPhoneSubscriptionsTest {
  private val app = RuntimeEnvironment.getApplication()

  /**
   * Runs before every test, so the permissions and the ready slot 0 are in place before any watch
   * is paired.
   */
  @Before
  fun grantPhone() {
    shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
        "android.permission.READ_CALL_LOG", "android.permission.ANSWER_PHONE_CALLS")
    shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(0, TelephonyManager.SIM_STATE_READY)
  }

  @After
  fun unpair() = EsimWatchOnPhone.unpair()

  /**
   * Makes exactly one subscription active, id 1 on slot 0, and both tests rely on it being the
   * phone's only one.
   */
  private fun insertSim() =
    shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
        SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setMcc("262").setMnc("02")
            .setDisplayName("Vodafone.de").setCarrierId(-1).buildSubscriptionInfo())

  /**
   * The double-bang throws while no watch with peer id watch1 is paired, so this is only called
   * after pair.
   */
  private fun model(): EsimModel =
    CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1")!!.esimModel as EsimModel

  @Test
  fun subscriptionThatBecomesActiveIsOfferedForProvisioning() {
    EsimWatchOnPhone.pair(app)
    val model = model()
    // The list is null until the model has produced it; waiting for a non-null value keeps the
    // size check from reading nothing.
    EsimWatchOnPhone.idleUntil { model.getActiveSubscriptionsForProvisioning().currentValue != null }
    assertEquals(0, model.getActiveSubscriptionsForProvisioning().currentValue!!.size)

    // The SIM is inserted after pairing, so the model has to react to a change and not only to the
    // state it was paired with.
    insertSim()
    EsimWatchOnPhone.idleUntil { model.getActiveSubscriptionsForProvisioning().currentValue!!.isNotEmpty() }
    assertEquals(1, model.getActiveSubscriptionsForProvisioning().currentValue!!.size)
  }

  @Test
  fun enabledProfileOfAnotherCarrierIsMismatched() {
    // Here the SIM is inserted before pairing, so the mismatch has to hold from the model's first
    // value.
    insertSim()
    // A watch profile of a carrier other than the phone's, handed to pair as the watch's profile
    // list.
    val profile = EsimWatchOnPhone.profile("8944110000000000001", "Other", "23415", 1)
    EsimWatchOnPhone.pair(app, arrayListOf(profile))
    val model = model()
    var mismatched: Boolean? = null
    // The mismatch is followed while it is observed.
    val observer = model.isCarrierMismatched().subscribe { mismatched = it }

    // The observer above must still be subscribed while this waits, because mismatched only
    // changes through it.
    EsimWatchOnPhone.idleUntil { mismatched == true }
    // Disposed before the assertion, so no later emission can change mismatched while it is
    // checked.
    observer.dispose()
    assertEquals(true, mismatched)
  }
}
