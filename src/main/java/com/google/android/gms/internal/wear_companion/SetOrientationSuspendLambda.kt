/*
 * Pushes a chosen crown and wrist orientation to the watch and tracks the outcome in the step's
 * state. It logs, marks the status busy, maps the step's sides onto the message's sides, sends the
 * message to the current step's peer on the set-orientation path, and suspends for the reply. A
 * parsed reply stores the setting as the new default and ends in ReadyStatus, while a missing
 * reply ends in IdleStatus. Last, it sets the in-progress flag under the step's lock.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.watchorientation.WatchOrientationSetupStep

internal class SetOrientationSuspendLambda(
  instance: WatchOrientationSetupStepImpl,
  orientation: WatchOrientationSetupStep.OrientationSetting
) {
  
  private val instance: WatchOrientationSetupStepImpl = instance
  
  private val orientation: WatchOrientationSetupStep.OrientationSetting = orientation

  suspend operator fun invoke() {
    WatchOrientationStepConstants.getLogger().log(StartUpdatingOrientationMessage)
    // Status becomes BusyStatus before the message is sent and stays so until a reply arrives.
    instance.orientationSettingState.update(WatchOrientationSetupStep.WatchOrientationStatus.BusyStatus)
    val messageToSend = OrientationMessage.newBuilder().apply {
      // Both `when` expressions must cover every Side value, so adding a Side stops this compiling
      // until the new value is mapped.
      setCrown(
        when (orientation.crown) {
          WatchOrientationSetupStep.Side.LEFT -> OrientationSide.LEFT
          WatchOrientationSetupStep.Side.RIGHT -> OrientationSide.RIGHT
        }
      )
      setWrist(
        when (orientation.wrist) {
          WatchOrientationSetupStep.Side.LEFT -> OrientationSide.LEFT
          WatchOrientationSetupStep.Side.RIGHT -> OrientationSide.RIGHT
        }
      )
    }.build()
    val peerId = instance.setupState.currentStep.peerId
    val arg2 = WatchOrientationPath.SET_ORIENTATION.getPath()
    val response = instance.messageClientSender.sendMessageSuspend(peerId, arg2, messageToSend.toByteArray())
    // A null response leaves the default setting unchanged and yields IdleStatus; any parsed
    // response yields ReadyStatus.
    val verdict = if (response != null) OrientationResponse.parseFrom(response) else null
    if (verdict != null) {
      instance.defaultSettingState.update(orientation)
    }
    val newState = if (verdict != null) {
      WatchOrientationSetupStep.WatchOrientationStatus.ReadyStatus
    } else {
      WatchOrientationSetupStep.WatchOrientationStatus.IdleStatus
    }
    instance.orientationSettingState.update(newState)
    synchronized(instance.lock) {
      instance.orientationInProgress.set(true)
    }
  }
}
