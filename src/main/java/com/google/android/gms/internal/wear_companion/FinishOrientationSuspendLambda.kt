/*
 * Suspends while it sends the serialized orientation request on the finish-orientation path to the
 * current step's peer. The peer and sender are read from the step instance only when this is
 * invoked.
 */
package com.google.android.gms.internal.wear_companion

internal class FinishOrientationSuspendLambda(
  instance: WatchOrientationSetupStepImpl,
  orientation: SetOrientationRequest
) {
  
  private val instance: WatchOrientationSetupStepImpl = instance
  
  private val orientation: SetOrientationRequest = orientation

  suspend operator fun invoke() {
    val peerId = instance.setupState.currentStep.peerId
    val messagePath = WatchOrientationPath.FINISH_ORIENTATION.getPath()
    val message = orientation.toByteArray()
    instance.messageClientSender.sendMessageSuspend(peerId, messagePath, message)
  }
}
