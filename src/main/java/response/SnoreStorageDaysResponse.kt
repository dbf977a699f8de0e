package response

import androidx.annotation.Keep

/** The snore storage config: where recordings are kept ("cloud" or local) and for how many days. */
class SnoreStorageDaysResponse {
    @Keep
    data class Config(val type: String? = null, val days: Long = 0)
}
