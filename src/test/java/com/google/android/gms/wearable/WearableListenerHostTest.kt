/*
 * Checks that an installed-profiles item the paired watch publishes after the eSIM service has
 * started reaches that watch's eSIM model. The test pairs the helper's phone and watch and starts
 * the profile handling service. It waits for the model's first, empty list, then publishes a
 * one-profile list on the same path and waits for the model to show it.
 */
package com.google.android.gms.wearable

import com.google.android.gms.internal.wear_companion.CompanionSdk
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
 * A watch's data item that changes after start reaches the SDK's listeners through the app's
 * manifest-declared listener service, which the link creates as the host binds it.
 */
@RunWith(RobolectricTestRunner::class)
class WearableListenerHostTest {
  /**
   * The pairing is kept in the shared helper object, so each test undoes it to leave no paired
   * watch behind.
   */
  @After
  fun unpair() = EsimWatchOnPhone.unpair()

  @Test
  fun aProfileTheWatchInstallsAfterStartReachesTheEsimModel() {
    val app = RuntimeEnvironment.getApplication()
    EsimWatchOnPhone.pair(app)
    Robolectric.buildService(EsimProfileHandlingService::class.java).create().startCommand(0, 1)
    val model = CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1")!!.esimModel
    // The model fills in asynchronously. Waiting for a non-null value first makes the size check
    // see the empty list published at pairing, not the absence of data.
    EsimWatchOnPhone.idleUntil { model.installedProfiles.currentValue != null }
    assertEquals(0, model.installedProfiles.currentValue!!.size)

    val installed = DataMap()
    installed.putDataMapArrayList("profiles", arrayListOf(EsimWatchOnPhone.profile("8949020000000000001", "Vodafone", "26202", 25)))
    LinkWatches.publish("watch1", "/esim/data/installed_profiles", installed.toByteArray())
    EsimWatchOnPhone.idleUntil { model.installedProfiles.currentValue?.size == 1 }
    assertEquals("8949020000000000001", model.installedProfiles.currentValue!!.single().watchProfile.iccid)
  }
}
