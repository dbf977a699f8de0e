package com.google.android.gms.internal.wear_companion

import cdm.CompanionDeviceManagerBridge

// The names the CDM permission sync consent step uses for what stands elsewhere.

/** A value with observers: the step's status. */
internal typealias MutableValueHolder<T> = LatestValueStore<T>

internal fun <T> LatestValueStore<T>.asObservable() = toCurrentFlowable()

/** Finds the CDM association of the watch in setup. */
internal typealias AssociationInfoLoader = AssociatedDeviceLookup

internal val CompanionDeviceManagerBridge.Association.associationId: Int
  get() = id

internal val CompanionDeviceManagerBridge.associatedDeviceInfo: List<CompanionDeviceManagerBridge.Association>
  get() = getAssociatedDeviceInfo()

/** The capabilities of peers that a setup step looks for. */
internal enum class PeerCapabilityConfig(val capabilityName: String?) {
  /** A watch that takes the phone's permissions through CDM (name chosen in this build). */
  CdmPermissions("cdm_permission_sync"),
}

internal typealias ConsentUnavailableEvent = SkipSupervisedUserMessage

internal typealias AvailabilityEvent = ConsentStepAvailabilityMessage

internal typealias UnexpectedConsentStatusEvent = ConsentStatusNotFinishableMessage

internal object StepStartedEvent : () -> String {
  override fun invoke() = "CdmPermissionSyncConsentStep started"
}

internal class PermissionTransferSuccessEvent(private val capability: String, private val peerId: String) :
  () -> String {
  override fun invoke() = "Watch $peerId offers $capability: asking for the user's consent"
}

internal class PermissionTransferRejectEvent(
  private val capability: String,
  private val peerId: String,
  private val capableNodes: Set<String>,
) : () -> String {
  override fun invoke() = "Watch $peerId does not offer $capability (offered by $capableNodes): skipping"
}
