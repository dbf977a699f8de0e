package com.google.android.libraries.wear.companion.esim

/** Information about whether an eSIM profile is activated or not. */
class ProfileActivation(
    /** Status of the eSIM profile. */
    val status: Status = Status.NONE,

    /** Specify whether voice twinning is enabled. */
    val voiceTwinningEnabled: Boolean = false,

    /** Specify whether message twinning is enabled. */
    val messageTwinningEnabled: Boolean = false,
) {
    /**
     * Status of the eSIM profile.
     *
     * Possible values:
     * - [NONE]: No eSIM profile on device.
     * - [ACTIVATING]: Device is in the process of downloading and activating an eSIM profile.
     * - [ACTIVATED]: Device has an eSIM profile and it is activated.
     * - [DEACTIVATED]: Device has an eSIM profile. It is inactive but available for use later.
     * - [DEACTIVATED_NO_REUSE]: Device has an eSIM profile. It is inactive but cannot be reused.
     */
    enum class Status {
        /**
         * This is the constructor default, so an instance built with no arguments reports no
         * profile with both twinning flags false.
         */
        NONE,
        ACTIVATING,
        ACTIVATED,
        DEACTIVATED,
        /**
         * Nothing here ties the twinning flags to the status; any combination, including NONE with
         * twinning on, can be constructed.
         */
        DEACTIVATED_NO_REUSE,
    }

    /**
     * Equal only when status and both twinning flags all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileActivation) return false

        if (status != other.status) return false
        if (voiceTwinningEnabled != other.voiceTwinningEnabled) return false
        if (messageTwinningEnabled != other.messageTwinningEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // The Boolean hash codes are combined with the multiplier 31 over the same fields equals
        // compares, which keeps the two consistent.
        result = 31 * result + voiceTwinningEnabled.hashCode()
        result = 31 * result + messageTwinningEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists all three fields that equals compares.
        return "ProfileActivation(status=$status, voiceTwinningEnabled=$voiceTwinningEnabled, messageTwinningEnabled=$messageTwinningEnabled)"
    }
}
