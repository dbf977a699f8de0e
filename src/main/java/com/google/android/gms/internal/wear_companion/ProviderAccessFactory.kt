/*
 * Builds permission managers for six permission groups. Every method creates a new
 * PermissionRequester from the given app context and invisible activity provider, and the methods
 * differ only in the PermissionGroup they pass. The factory holds no state, so its methods can be
 * called in any order and each call yields a separate instance.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import permission.PermissionManager

/**
 * Creates the appropriate [PermissionManager] for a given permission group.
 */
class ProviderAccessFactory {

  /**
   * Nothing is cached, so callers who need one shared requester must keep the returned object.
   */
  fun createBluetoothAccess(
    appContext: Context, invisibleActivityProvider: InvisibleActivityProvider,
  ): PermissionManager {
    return PermissionRequester(appContext, invisibleActivityProvider, PermissionGroup.BLUETOOTH)
  }

  fun createCalendarAccess(
    appContext: Context,
    invisibleActivityProvider: InvisibleActivityProvider,
  ): PermissionManager {
    return PermissionRequester(appContext, invisibleActivityProvider, PermissionGroup.CALENDAR)
  }

  fun createContactsAccess(
    appContext: Context,
    invisibleActivityProvider: InvisibleActivityProvider,
  ): PermissionManager {
    return PermissionRequester(appContext, invisibleActivityProvider, PermissionGroup.CONTACTS)
  }

  fun createLocationAccess(
    appContext: Context,
    invisibleActivityProvider: InvisibleActivityProvider,
  ): PermissionManager {
    return PermissionRequester(appContext, invisibleActivityProvider, PermissionGroup.LOCATION)
  }

  fun createPhoneAccess(
    appContext: Context,
    invisibleActivityProvider: InvisibleActivityProvider,
  ): PermissionManager {
    return PermissionRequester(appContext, invisibleActivityProvider, PermissionGroup.PHONE)
  }

  fun createSmsAccess(
    appContext: Context,
    invisibleActivityProvider: InvisibleActivityProvider,
  ): PermissionManager {
    // To add a group, follow this pattern with another PermissionGroup value.
    return PermissionRequester(appContext, invisibleActivityProvider, PermissionGroup.SMS)
  }

}
