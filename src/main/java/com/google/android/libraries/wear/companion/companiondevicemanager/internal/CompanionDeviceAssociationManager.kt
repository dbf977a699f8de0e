package com.google.android.libraries.wear.companion.companiondevicemanager.internal

import app.companion.association.AssociationFailure
import app.companion.association.AssociationResult
import java.util.Optional

/** The companion device manager association API, as the CDM discovery step names it. */
typealias CompanionDeviceAssociationManager = CompanionDeviceAssociator

/** The associated watch when the association succeeded, else empty. */
internal val AssociationResult.associationInfo: Optional<Success>
  get() = Optional.ofNullable(this as? Success)

/** The failure when the association failed, else empty. */
internal val AssociationResult.failure: Optional<AssociationFailure>
  get() = Optional.ofNullable(this as? AssociationFailure)
