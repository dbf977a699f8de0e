package com.google.android.libraries.wear.companion.esim

/** Implement of eSIM error, aka. eUICC error. */
class EuiccError(val reason: Reason, val detailedCode: String = "") {

    /**
     * Reason of eUICC error.
     *
     * Possible values:
     * - [NO_DATA_CONNECTIVITY]: No data connection is available.
     * - [INCOMPATIBLE_CARRIER]: eSIM Profile incompatible with current carrier.
     * - [TIME_OUT]: Internal working process of eSIM takes time.
     * - [SMDP_ERROR]: Error during exchange with SM-DP+
     * - [PROFILE_UNAVAILABLE]: eSIM Profile is not available (during removal or using).
     * - [INSUFFICIENT_MEMORY]: eUICC device has no enough memory left to reserve for operating.
     * - [INTERNAL_FAILURE]: Internal failure from eUICC.
     */
    enum class Reason {
        NO_DATA_CONNECTIVITY,
        INCOMPATIBLE_CARRIER,
        TIME_OUT,
        SMDP_ERROR,
        PROFILE_UNAVAILABLE,
        INSUFFICIENT_MEMORY,
        INTERNAL_FAILURE,
    }

    companion object {
        /**
         * Describes the operation part (above the lowest 12 bits) and the sub-code part (the lowest
         * 12 bits) of [errorCode], each as its non-zero nibbles joined by dots.
         */
        private fun describeCode(errorCode: Int): String {
            // The non-zero nibbles among the lowest 12 bits, most significant first.
            val nibbles: (Int) -> List<Int> = { number ->
                listOf(8, 4, 0).map { (number shr it) and 0x0F }.filter { it != 0 }
            }
            // For example, 0x201003 gives "2.1, 3": 0x201 drops its zero nibble, and 0x003 gives
            // 3. A part with no non-zero nibble is empty, so 0x001000 gives "1, ". Only bits 12 to
            // 23 reach the first part.
            return nibbles(errorCode shr 12).joinToString(".") + ", " +
                nibbles(errorCode and 0xFFF).joinToString(".")
        }

        /** Initialize an instance of [EuiccError] according to the error code. */
        fun fromCode(errorCode: Int): EuiccError {
            // Masks off the facility byte so the comparisons below see only the lower 24 bits.
            val subCode = errorCode and 0xFFFFFF
            // shr keeps the sign, so a negative errorCode yields a negative facility and ends as
            // INTERNAL_FAILURE.
            val facility: Int = errorCode shr 24

            // The facility is held in the top byte, the operation and sub-code in the lower 24 bits.
            when (facility) {
                // For facilities 2, 5, 6 and 7, an unmatched sub-code falls through to
                // INTERNAL_FAILURE at the end.
                2 -> if (subCode == 10005) return EuiccError(Reason.TIME_OUT)
                5 -> if (subCode == 10003) return EuiccError(Reason.INCOMPATIBLE_CARRIER)
                6 -> if (subCode == 10003) return EuiccError(Reason.INCOMPATIBLE_CARRIER)
                7 -> if (subCode == 10004) return EuiccError(Reason.INSUFFICIENT_MEMORY)
                // Facility 9 always returns here, with INTERNAL_FAILURE for any sub-code not
                // listed.
                9 ->
                    return when (subCode) {
                        10013 -> EuiccError(Reason.PROFILE_UNAVAILABLE)
                        10014 -> EuiccError(Reason.NO_DATA_CONNECTIVITY)
                        else -> EuiccError(Reason.INTERNAL_FAILURE)
                    }
                // Only this facility fills detailedCode; every other result keeps the empty
                // default.
                10 -> return EuiccError(Reason.SMDP_ERROR, describeCode(subCode))
            }

            return EuiccError(Reason.INTERNAL_FAILURE)
        }
    }

    /**
     * detailedCode takes part, so two SMDP_ERROR values with different codes are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EuiccError) return false

        if (reason != other.reason) return false
        if (detailedCode != other.detailedCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason.hashCode()
        result = 31 * result + detailedCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "EuiccError(reason=$reason, detailedCode=$detailedCode)"
    }
}
