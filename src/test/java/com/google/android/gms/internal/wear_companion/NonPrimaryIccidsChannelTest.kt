/*
 * Checks how the channel keeps, per phone subscription, the ICCIDs of non-primary profiles and
 * publishes the whole map, which the test reads with receive. saveProfiles adds a subscription's
 * entries. removeProfiles keeps only the ICCIDs in the given installed set and drops subscriptions
 * that end up empty.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The non-primary ICCIDs per phone subscription that the eSIM model's supported flows read. */
@RunWith(RobolectricTestRunner::class)
class NonPrimaryIccidsChannelTest {
  private fun profile(iccid: String, state: ServiceState, status: SubscribeStatus) =
      ProfileActivationData.builder().setIccid(iccid).setServiceState(state).setSubscribeStatus(status).build()

  @Test
  fun profilesGoneForGoodAndUninstalledOnesLeaveTheMap() = runBlocking {
    val channel = NonPrimaryIccidsChannel()
    channel.saveProfiles(
        emptyList(),
        "sub1",
        listOf(
            profile("111", ServiceState.ACTIVATED, SubscribeStatus.ALREADY_SUBSCRIBED),
            profile("222", ServiceState.DEACTIVATED, SubscribeStatus.NO_REUSE),
            profile("333", ServiceState.DEACTIVATED, SubscribeStatus.NEED_TO_SUBSCRIBE),
        ),
    )
    // Of the three profiles only 222, deactivated with NO_REUSE, is left out; the activated 111
    // and the deactivated 333 needing a subscription stay.
    assertEquals(mapOf("sub1" to setOf("111", "333")), channel.getProfileFlow().receive())

    channel.saveProfiles(emptyList(), "sub2", listOf(profile("444", ServiceState.ACTIVATING, SubscribeStatus.NO_DATA)))
    // The watch now has only 333 installed: sub2's set empties and its key goes.
    channel.removeProfiles(setOf("333"))
    // 111 leaves sub1 because only 333 was passed; this receive sees the map after both the second
    // save and the removal.
    assertEquals(mapOf("sub1" to setOf("333")), channel.getProfileFlow().receive())
  }
}
