/*
 * Wraps CompanionDeviceManager for listing and removing associations, starting a new association,
 * handling notification access and observing device presence. Most calls get the service through
 * getCompanionDeviceManager and use a null-safe call, so a null manager turns them into no-ops or
 * default values. The notification-access methods first check hasAssociations, which logs support
 * and association state. getNotificationAccess returns CDM_UNAVAILABLE in that case, while
 * requestNotificationAccessFor throws. Presence observing is further gated on API level S.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.companion.AssociationRequest
import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.activity.ComponentActivity

/** Wrapper for interacting with the CompanionDeviceManager API. */
@TargetApi(Build.VERSION_CODES.O)
class CompanionDeviceManagerWrapper(private val context: Context) {

  private val isSupportedByDevice: Boolean
    get() = true

  /**
   * Returns null when support is reported absent, after a warning. Callers treat null as "do
   * nothing".
   */
  private fun getCompanionDeviceManager(): CompanionDeviceManager? {
    if (!isSupportedByDevice) {
      if (Log.isLoggable(CdmWrapperTag, Log.WARN)) {
        // Messages are split so that each part fits into a single logcat entry.
        "CompanionDeviceManager is not available."
          .chunked(4064 - CdmWrapperTag.length)
          .forEach { Log.w(CdmWrapperTag, it) }
      }
      return null
    }
    return context.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
  }

  /** Checks if the user has notification access enabled for a component. */
  fun getNotificationAccess(component: ComponentName): CdmAvailability {
    // Checks associations before access, so a device with no associations reports CDM_UNAVAILABLE
    // rather than FALSE.
    if (!hasAssociations()) {
      return CdmAvailability.CDM_UNAVAILABLE
    }
    // Comparing with true maps a null manager to FALSE.
    return if (getCompanionDeviceManager()?.hasNotificationAccess(component) == true) {
      CdmAvailability.TRUE
    } else {
      CdmAvailability.FALSE
    }
  }

  /** Returns a list of MAC addresses of the associated companion devices. */
  fun getAssociations(): List<String> {
    // Each entry is a MAC address string. A null manager yields an empty list.
    return getCompanionDeviceManager()?.associations ?: listOf()
  }

  /** Initiates an association with a companion device. */
  fun associateDevice(
    componentActivity: ComponentActivity,
    request: AssociationRequest,
    callback: CompanionDeviceManager.Callback,
    handler: Handler?,
  ) {
    if (!isSupportedByDevice) {
      if (Log.isLoggable(CdmWrapperTag, Log.WARN)) {
        "CompanionDeviceManager is not available for associate."
          .chunked(4064 - CdmWrapperTag.length)
          .forEach { Log.w(CdmWrapperTag, it) }
      }
    }
    // Takes the service from the activity rather than the stored context, since association can
    // launch UI tied to that activity. A null handler delivers callbacks on the main thread.
    val companionDeviceManager =
      componentActivity.getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager
    companionDeviceManager.associate(request, callback, handler)
  }

  /** Removes an existing association with a companion device. */
  fun removeAssociation(deviceMacAddress: String) {
    // A null manager makes this a no-op.
    getCompanionDeviceManager()?.disassociate(deviceMacAddress)
  }

  /** Requests notification access for a component. */
  fun requestNotificationAccessFor(component: ComponentName) {
    // Unlike getNotificationAccess, this reports the missing state by throwing instead of
    // returning a value.
    if (!hasAssociations()) {
      throw IllegalStateException(
        "CompanionDeviceManager is not available for notification access."
      )
    }
    getCompanionDeviceManager()?.requestNotificationAccess(component)
  }

  /** Starts observing the device's presence. */
  @SuppressLint("MissingPermission")
  @TargetApi(Build.VERSION_CODES.S)
  fun startPresenceObserving(deviceMacAddress: String) {
    // startObservingDevicePresence exists only from API 31 (S). On older devices the call is
    // skipped without any signal.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      getCompanionDeviceManager()?.startObservingDevicePresence(deviceMacAddress)
    }
  }

  /** Stops observing the device's presence. */
  @SuppressLint("MissingPermission")
  @TargetApi(Build.VERSION_CODES.S)
  fun stopPresenceObserving(deviceMacAddress: String) {
    // Mirrors startPresenceObserving. Below API S nothing happens.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      getCompanionDeviceManager()?.stopObservingDevicePresence(deviceMacAddress)
    }
  }

  val isAvailable: Boolean
    get() = isSupportedByDevice

  fun hasAssociations(): Boolean {
    val supported = isSupportedByDevice
    // The log gate checks DEBUG when isUserBuild() is true and INFO otherwise. Both branches write
    // with Log.d.
    if (
      if (isUserBuild()) Log.isLoggable(CdmWrapperTag, Log.DEBUG)
      else Log.isLoggable(CdmWrapperTag, Log.INFO)
    ) {
      "Support CDM: $supported"
        .chunked(4064 - CdmWrapperTag.length)
        .forEach { Log.d(CdmWrapperTag, it) }
    }
    if (!supported) {
      return false
    }
    // A null manager or an empty association list both give false.
    val hasAssociation = getCompanionDeviceManager()?.associations?.isNotEmpty() == true
    if (
      if (isUserBuild()) Log.isLoggable(CdmWrapperTag, Log.DEBUG)
      else Log.isLoggable(CdmWrapperTag, Log.INFO)
    ) {
      "Has CDM association: $hasAssociation"
        .chunked(4064 - CdmWrapperTag.length)
        .forEach { Log.d(CdmWrapperTag, it) }
    }
    return hasAssociation
  }
}
