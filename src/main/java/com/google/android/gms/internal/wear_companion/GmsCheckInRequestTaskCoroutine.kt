/*
 * Sends an empty check-in request to the peer and returns the sender's result; a null peerId
 * throws at the !! operator.
 */
package com.google.android.gms.internal.wear_companion

internal suspend fun GmsCheckInRequestTaskCoroutine(owner: GmsCheckInSetupStepImpl): Any? {
    return owner.messageClientSender.sendMessageSuspend(
        owner.peerId!!,
        GmsCheckInPath.REQUEST.path,
        ByteArray(0)
    )

}
