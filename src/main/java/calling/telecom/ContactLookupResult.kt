/*
 * Holds the two contact lookup outcomes for a call; both are mutable and stay null until set.
 */
package calling.telecom

import com.google.android.gms.internal.wear_companion.PreQueryResult
import com.google.android.gms.internal.wear_companion.ValidationResult

data class ContactLookupResult(
    var preQueryResult: PreQueryResult? = null,
    var queryResult: ValidationResult? = null,
) {
    /**
     * Overrides the data-class default, so the text reads Result(...).
     */
    override fun toString(): String =
        "Result(preQueryResult=$preQueryResult, queryResult=$queryResult)"
}
