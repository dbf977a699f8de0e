package com.google.android.gms.internal.wear_companion

/**
 * Creates the update request handler for the peer node. Its results are reported through the
 * [RequestResultHandler] callback.
 */
internal class RequestCheckInLambda(private val owner: GmsCheckInSetupStepImpl) : (() -> Any?) {
    /**
     * Each call builds a new messenger whose results go to a fresh RequestResultHandler.
     */
    override operator fun invoke(): Any? {
        return GmsCheckInSetupStepImpl.createMessenger(
            owner,
            owner.peerId,
            RequestResultHandler(owner)
        )
    }
}
