/*
 * Maps each PermissionType to its own PermissionManager and exposes a grant check plus three
 * asynchronous requests. All three requests pass through synchronizedRequest, which lets only one
 * run at a time across every permission type. That method starts the manager's Observable, awaits
 * it in a coroutine on the main dispatcher and publishes the value through a StateStore single.
 * isPermissionGranted bypasses the guard and answers at once.
 */
package com.google.android.gms.internal.wear_companion

import reactive.Observable
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi.PermissionType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import permission.PermissionManager

class PermissionApiImpl(
  private val bluetoothPermissionManager: PermissionManager,
  private val calendarPermissionManager: PermissionManager,
  private val contactsPermissionManager: PermissionManager,
  private val locationPermissionManager: PermissionManager,
  private val phonePermissionManager: PermissionManager,
  private val smsPermissionManager: PermissionManager,
  mainCoroutineDispatcher: MainDispatcherHolder,
) : PermissionApi {

  private val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)
  private val inProgress = AtomicBoolean(false)

  override fun isPermissionGranted(type: PermissionType): Boolean {
    return getPermissionManager(type).isGranted()
  }

  fun requestPermission(type: PermissionType): Observable<Boolean> {
    return synchronizedRequest { getPermissionManager(type).requestPermissionResults() }
  }

  fun requestPermissionBySystemSetting(type: PermissionType): Observable<Boolean> {
    return synchronizedRequest { getPermissionManager(type).openSettingsResults() }
  }

  fun willPermissionDialogPopUp(type: PermissionType): Observable<Boolean> {
    return synchronizedRequest { getPermissionManager(type).willPopUp }
  }

  /**
   * The when covers every enum constant, so adding a PermissionType fails to compile until a
   * manager is mapped here.
   */
  private fun getPermissionManager(permissionType: PermissionType): PermissionManager {
    return when (permissionType) {
      PermissionType.BLUETOOTH -> bluetoothPermissionManager
      PermissionType.CALENDAR -> calendarPermissionManager
      PermissionType.CONTACTS -> contactsPermissionManager
      PermissionType.LOCATION -> locationPermissionManager
      PermissionType.PHONE -> phonePermissionManager
      PermissionType.SMS -> smsPermissionManager
    }
  }

  private fun synchronizedRequest(startRequest: () -> Observable<Boolean>): Observable<Boolean> {
    // getAndSet claims the flag atomically. A second caller during a pending request, for example
    // willPermissionDialogPopUp while an SMS request is awaiting, gets IllegalStateException
    // instead of being queued.
    val inProgress = inProgress.getAndSet(true)
    if (inProgress) {
      throw IllegalStateException("Permission request is already in progress")
    }
    // The request starts only once the flag is claimed; if it cannot start, the flag is released.
    val permissionRequest = try { startRequest() } catch (e: RuntimeException) { this.inProgress.set(false); throw e }
    // Starts empty, so subscribers see no value until await returns; if await fails, the store
    // stays unset and only the flag is released.
    val state = StateStore<Boolean>(null)
    // The flag is cleared only after the result has been stored, or once the request has failed.
    coroutineScope.launch {
      try {
        val result = permissionRequest.await()
        state.setValue(result)
      } finally {
        this@PermissionApiImpl.inProgress.set(false)
      }
    }
    @Suppress("UNCHECKED_CAST")
    return state.toSingle() as Observable<Boolean>
  }
}
