package com.google.android.gms.internal.wear_companion

/**
 * Sends one REQUEST to the peer; no timeout is applied here.
 */
internal suspend fun GmsCheckInRequestTaskCoroutine(owner: GmsCheckInSetupStepImpl): Any? {
    return MessageSenderDefaults.sendMessageSuspend(
        owner.messageSender,
        owner.peerId,
        GmsCheckInPath.REQUEST.path
    )

}
