/*
 * Checks eSIM profile status and then hands off to polling. Device info for the eid is read and
 * validated, and a failure sends EuiccTimedOut to the result channel. Otherwise a reusable check
 * closure is built. If no schedule was given, the check runs once and only a Restart result
 * supplies the poll method. The event source is then restarted with that method and the same
 * closure.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import esim.flow.sendEvent
import com.google.android.gms.internal.wear_companion.LogFlags.isUserBuild
import kotlin.jvm.internal.Ref
import esim.provisioning.Restart
import esim.provisioning.Schedule
import kotlinx.coroutines.channels.SendChannel

internal class CheckProfilesStatusLambda(
    private val manager: EsimSetupController,
    private val eid: String,
    private val resultChannel: SendChannel<EsimFlowEvent>,
    private val profile: Schedule?,
    private val iccidHint: String?,
    private val downloadHelper: ConfigHolder?,
    private val carrierId: String,
    private val progressChannel: SendChannel<EsimFlowEvent>
) {
  suspend fun invokeSuspend() {
        val profileInfo = manager.esimCommunicator.readDeviceInfo(eid)
        if (profileInfo == null || !manager.invokeIsValidProfileInfo(profileInfo)) {
          val tag = LogTag.getOdsaTag()
          if (Log.isLoggable(tag, Log.ERROR)) {
            ("Cannot checkProfilesStatus due to invalid device info: " + profileInfo)
                .chunked(4064 - tag.length)
                .forEach { Log.e(tag, it) }
          }
          sendEvent(resultChannel, EuiccTimedOut)
          return
        }

        // This holder is created once outside the closure, so every run of the check shares it.
        val scheduledRetry = Ref.ObjectRef<Int?>()

        // Each call builds a new OdsaCheckStatusTask over the same arguments. The closure is used
        // for the one-time run and is later handed to the event source.
        val oneTimeCheckFlow: suspend () -> Any = {
            OdsaCheckStatusTask(
                iccidHint,
                manager,
                eid,
                profileInfo,
                downloadHelper,
                resultChannel,
                scheduledRetry,
                carrierId,
                progressChannel)
        }

        var pollMethod = profile
        if (pollMethod == null) {
          // Any result other than Restart returns here without starting any polling.
          when (val checkResult = oneTimeCheckFlow()) {
            is Restart -> {
              pollMethod = checkResult.method
            }
            else -> {
              return
            }
          }
        }

        // The source is stopped before start, so start is always called after stop.
        manager.profileEventSource.stop()
        val tag = LogTag.getOdsaTag()
        // User builds need DEBUG to be loggable and other builds need INFO. Either way, the line
        // is written with Log.d.
        if (if (isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
          "Start polling with poll method: $pollMethod"
              .chunked(4064 - tag.length)
              .forEach { Log.d(tag, it) }
        }
        manager.profileEventSource.start(pollMethod, oneTimeCheckFlow)
      }
}
