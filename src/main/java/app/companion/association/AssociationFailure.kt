/*
 * Represents a failed companion device association, keeping its association result code and
 * showing it in toString.
 */
package app.companion.association

import com.google.android.libraries.wear.companion.companiondevicemanager.internal.AssociationResultCode

data class AssociationFailure(val cdmAssociationStatus: AssociationResultCode) : AssociationResult() {
    override fun toString(): String = "Failure(cdmAssociationStatus=$cdmAssociationStatus)"
}
