/*
 * Implements enterprise calls whose outcomes are reported through observables. sendEnrollmentInfo
 * parses the intent JSON and forwards it over the setup channel on the main dispatcher. It then
 * sets the result in a StateStore, which is exposed as a single. unpairWithoutFactoryReset forces
 * a watch connection and maps its boolean result to a DetachResult.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.enterprise.EnterpriseApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

internal class EnterpriseApiImpl internal constructor(
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val setupChannelController: SetupChannelController,
  private val watchApi: WatchManager,
) : EnterpriseApi {

  override fun sendEnrollmentInfo(
    enrollmentIntent: String
  ): reactive.Observable<EnterpriseApi.SendEnrollmentIntentResult> {
    // Starts with no value. It becomes SUCCESS after the send returns, or JSON_PARSE_FAILED on
    // malformed input.
    val completable = StateStore<EnterpriseApi.SendEnrollmentIntentResult>(null)
    try {
      // Malformed JSON throws here and is caught below. Errors thrown inside the launched
      // coroutine escape this try, since the method has already returned by then.
      val enrollmentInfo = enrollment.DeviceEnrollmentIntent(JSONObject(enrollmentIntent))
      val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
      scope.launch {
        setupChannelController.sendEnrollmentInfo(enrollmentInfo.toString())
        completable.setValue(EnterpriseApi.SendEnrollmentIntentResult.SUCCESS)
      }
    } catch (e: JSONException) {
      completable.setValue(EnterpriseApi.SendEnrollmentIntentResult.JSON_PARSE_FAILED)
    }

    @Suppress("UNCHECKED_CAST")
    return completable.toSingle() as reactive.Observable<EnterpriseApi.SendEnrollmentIntentResult>
  }

  fun unpairWithoutFactoryReset(watch: PairedWatch): reactive.Observable<EnterpriseApi.DetachResult> {
    val watchApi2PairedWatch: PairedWatch = watch as PairedWatch
    // Any unsuccessful result is reported as CONNECTION_FAILED; no other DetachResult is produced
    // here.
    return watchApi.connectToWatch(watchApi2PairedWatch as WatchModel, false, force = true).map {
        unpairResult: pairing.BooleanResult ->
      if (unpairResult.unpairSuccessful) {
        EnterpriseApi.DetachResult.SUCCESS
      } else {
        EnterpriseApi.DetachResult.CONNECTION_FAILED
      }
    }
  }
}
