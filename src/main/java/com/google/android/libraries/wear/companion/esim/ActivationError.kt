package com.google.android.libraries.wear.companion.esim

/** Indicates error info when profile activation fails. */
class ActivationError(
    /** The reason of the failure. */
    private val reason: Reason,
    private val euiccError: EuiccError? = null
) {

    /**
     * Enum describing the reason of the failure.
     *
     * Possible values:
     * - [DEVICE_NOT_FOUND]: No device connected to process the request.
     * - [DEVICE_CONNECTION_ERROR]: Failed to connect between device and server.
     * - [PROFILE_NOT_FOUND]: The requested profile was not found.
     * - [EUICC_ERROR]: Error comes from the eSIM device, see [EuiccError] for further info.
     * - [SERVER_ERROR]: Server error while connecting between device and server.
     * - [AUTHENTICATION_REQUIRED]: Profile download failed due to user authentication failure.
     * - [CELLULAR_DATA_REQUIRED]: User has not granted cellular data usage.
     * - [INTERNAL_FAILURE]: Internal failure from eSIM.
     */
    enum class Reason {
        DEVICE_NOT_FOUND,
        DEVICE_CONNECTION_ERROR,
        PROFILE_NOT_FOUND,
        /**
         * Nothing here ties a non-null euiccError to this reason; any reason may carry one or
         * none.
         */
        EUICC_ERROR,
        SERVER_ERROR,
        AUTHENTICATION_REQUIRED,
        CELLULAR_DATA_REQUIRED,
        INTERNAL_FAILURE,
    }

    /**
     * Equal when both reason and euiccError match; a null euiccError equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivationError) return false

        if (reason != other.reason) return false
        if (euiccError != other.euiccError) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason.hashCode()
        // A null euiccError contributes 0, which keeps hashing consistent with equals. With no
        // euiccError, the hash is 31 times the reason's hash.
        result = 31 * result + (euiccError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActivationError(reason=$reason, euiccError=$euiccError)"
    }
}
