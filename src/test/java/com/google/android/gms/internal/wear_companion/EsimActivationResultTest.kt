/*
 * Pairs a fake eSIM watch holding one profile and waits until its EsimModel lists that profile. It
 * then pushes events into the model's activation event channel and checks the activation result
 * each one produces. EuiccRetryable becomes a device connection error. ActivationUpdatedEvent with
 * the profile's ICCID becomes a success whose watch profile has that ICCID. unpair after each test
 * removes the fake watch.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.ActivationError
import com.google.android.libraries.wear.companion.esim.service.EsimWatchOnPhone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The activation events of the ODSA flow (the graph's activation channel) as a paired watch's
 * eSIM model reports them: a download the watch cancelled, then an activated profile.
 */
@RunWith(RobolectricTestRunner::class)
class EsimActivationResultTest {
  @After
  fun unpair() = EsimWatchOnPhone.unpair()

  @Test
  fun activationEventsBecomeTheModelsActivationResult() {
    val profile = EsimWatchOnPhone.profile("8949020000000000001", "Vodafone", "26202", 25)
    EsimWatchOnPhone.pair(RuntimeEnvironment.getApplication(), arrayListOf(profile))
    val model = CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1")!!.esimModel as EsimModel
    EsimWatchOnPhone.idleUntil { model.installedProfiles.currentValue?.isNotEmpty() == true }

    // trySend does not suspend, so the result is read only after idling until it is set.
    model.activationEventChannelProvider.channel.trySend(EuiccRetryable)
    EsimWatchOnPhone.idleUntil { model.getActivationResult().currentValue != null }
    assertEquals(ActivationError(ActivationError.Reason.DEVICE_CONNECTION_ERROR), model.getActivationResult().currentValue!!.failureValue())

    model.activationEventChannelProvider.channel.trySend(ActivationUpdatedEvent("8949020000000000001"))
    // The wait is on isSuccess rather than on a non-null value, because the earlier failure result
    // is still present.
    EsimWatchOnPhone.idleUntil { model.getActivationResult().currentValue!!.isSuccess }
    assertEquals("8949020000000000001", model.getActivationResult().currentValue!!.getOrNull()!!.watchProfile.iccid)
  }
}
