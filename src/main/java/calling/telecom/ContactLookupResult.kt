package calling.telecom

import com.google.android.gms.internal.wear_companion.zzbgu
import com.google.android.gms.internal.wear_companion.zzbgx

/**
 * Both results start null and are filled separately; TelecomCall checks each one independently.
 */
data class ContactLookupResult(
    var preQueryResult: zzbgu? = null,
    var queryResult: zzbgx? = null,
) {
    override fun toString(): String =
        "Result(preQueryResult=$preQueryResult, queryResult=$queryResult)"
}
