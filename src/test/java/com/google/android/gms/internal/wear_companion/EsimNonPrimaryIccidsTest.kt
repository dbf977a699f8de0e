/*
 * Pairs a fake watch holding one profile, starts EsimProfileHandlingService, and waits until the
 * watch's EsimModel offers only ODSA. It then sends the model a map from subscription ID to the
 * set of watch ICCIDs serving it, listing the paired profile. The supported setup flows must then
 * become empty. unpair after the test removes the pairing.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.provisioning.ProvisioningMethod
import com.google.android.libraries.wear.companion.esim.service.EsimProfileHandlingService
import com.google.android.libraries.wear.companion.esim.service.EsimWatchOnPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The map of phone subscriptions to the watch profiles that serve them (the graph's non-primary
 * ICCIDs channel): once the watch's Vodafone profile serves a subscription, ODSA is no longer offered.
 */
@RunWith(RobolectricTestRunner::class)
class EsimNonPrimaryIccidsTest {
  @After
  fun unpair() = EsimWatchOnPhone.unpair()

  @Test
  fun profileServingASubscriptionEndsTheOdsaOffer() {
    val app = RuntimeEnvironment.getApplication()
    EsimWatchOnPhone.pair(app, arrayListOf(EsimWatchOnPhone.profile("8949020000000000001", "Vodafone", "26202", 25)))
    // Robolectric creates the service and delivers one start command with flags 0 and start ID 1.
    Robolectric.buildService(EsimProfileHandlingService::class.java).create().startCommand(0, 1)
    val model = CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1")!!.esimModel as EsimModel
    // The first wait is for a non-empty list, because an empty or unset list would look like the
    // state the test expects at the end.
    EsimWatchOnPhone.idleUntil { model.supportedSetupFlows.currentValue?.isNotEmpty() == true }
    assertEquals(listOf(ProvisioningMethod.ODSA), model.supportedSetupFlows.currentValue)

    // Key "1" is the phone subscription, and its value holds the paired profile's ICCID.
    model.nonPrimaryIccidsEventChannelProvider.profileFlow.trySend(mapOf("1" to setOf("8949020000000000001")))
    EsimWatchOnPhone.idleUntil { model.supportedSetupFlows.currentValue?.isEmpty() == true }
    assertEquals(emptyList<ProvisioningMethod>(), model.supportedSetupFlows.currentValue)
  }
}
