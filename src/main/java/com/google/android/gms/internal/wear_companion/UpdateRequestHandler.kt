package com.google.android.gms.internal.wear_companion

import setupstep.SetupStep

/**
 * Handles GMS Check In update requests from the peer node and reports the result.
 *
 * @param peerId The peer node id to compare when an update request is received
 * @param onResult The callback that receives the requestResult
 */
class UpdateRequestHandler(val peerId: String, val onResult: (result: SetupStep.RequestResult) -> Unit, dispatcher: RequestDispatcher) :
    RequestService(dispatcher) {

    /**
     * Only peerId's updates are handled; others are logged and answered with Result.success(Unit)
     * without calling onResult.
     */
    override suspend fun dispatchRequest(nodeId: String, path: String, data: ByteArray): Any? {
        if (peerId == nodeId) {
            val functionalResponse: GmsCheckInResponse
            try {
                functionalResponse = GmsCheckInResponse.parseFrom(data)
            } catch (failedParsing: com.google.protobuf.InvalidProtocolBufferException) {
                GmsCheckInSetupStepImpl.logger.error(failedParsing, ParseFailureMessage)
                onResult(SetupStep.RequestResult.Failure)
                // An update that fails to parse still reports failure, but gets
                // Result.success(Unit) instead of the default record.
                return Result.success(Unit)
            }
            GmsCheckInSetupStepImpl.logger.info(UpdateRequestReceivedMessage)
            // Every parsed update from the peer calls onResult exactly once, before the reply
            // below.
            when (functionalResponse.status) {
                GmsCheckInStatus.FINISHED_SUCCESS -> {
                    GmsCheckInSetupStepImpl.logger.info(CheckInSuccessMessage)
                    onResult(SetupStep.RequestResult.Success)
                }

                GmsCheckInStatus.FINISHED_FAILURE -> {
                    GmsCheckInSetupStepImpl.logger.warn(CheckInFailedMessage)
                    onResult(SetupStep.RequestResult.Failure)
                }

                else -> {
                    // Any status other than the two finished ones, STARTED included, reports
                    // failure.
                    GmsCheckInSetupStepImpl.logger.warn(CheckInUnexpectedFailureMessage)
                    onResult(SetupStep.RequestResult.Failure)
                }
            }
            val defaultRecord: ByteArray =
                GmsCheckInUpdateResponse.getDefaultInstance().toByteArray()
            // The update request is answered with an empty default record
            return defaultRecord
        } else {
            GmsCheckInSetupStepImpl.logger.warn(DifferentNodeUpdateMessage(nodeId, peerId))
            return Result.success(Unit)
        }
    }
}
