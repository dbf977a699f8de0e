/*
 * Reduces an association result to a result code: a failure carries its own status, and any other
 * result counts as success.
 */
package com.google.android.gms.internal.wear_companion

import app.companion.association.AssociationFailure
import app.companion.association.AssociationResult
import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode

/** Maps [AssociationResult] to [AssociationResultCode]. */
object ResultToStatusMapper : (AssociationResult) -> AssociationResultCode {
  override fun invoke(result: AssociationResult): AssociationResultCode {
    return when (result) {
        is AssociationFailure -> result.status

        else -> AssociationResultCode.SUCCEEDED
    }
  }
}
