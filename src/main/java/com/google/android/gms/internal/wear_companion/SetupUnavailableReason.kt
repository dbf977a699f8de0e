/*
 * Lists setup events tracked as counters: account sync and transfer outcomes, skipped lock screen,
 * CDM, calendar and Wi-Fi steps, eSIM unavailability and payment setup problems. Calling
 * counterName on any entry throws NullPointerException, so callers must not rely on it.
 */
package com.google.android.gms.internal.wear_companion

internal enum class SetupUnavailableReason : Counter {
  ACCOUNT_SYNC_ERROR,
  ACCOUNT_SYNC_UNSUCCESSFUL,
  ACCOUNT_SYNC_ENROLLMENT_UNSUCCESSFUL,
  ACCOUNT_TRANSFER_START,
  ACCOUNT_TRANSFER_SUCCESSFUL,
  ACCOUNT_SYNC_SKIPPED,
  ACCOUNT_TRANSFER_ABORTED,
  ACCOUNT_TRANSFER_ABORTED_NAVIGATED_BACK,
  LOCK_SCREEN_SKIPPED,
  CDM_STEP_SKIPPED,
  CALENDAR_PERMISSION_SKIPPED,
  ESIM_SETUP_UNAVAILABLE,
  PAY_STEP_CANCELLED,
  LOCK_SCREEN_NOT_SETUP_DURING_PAY_SETUP_ERROR,
  WIFI_CONNECTION_STEP_SKIPPED;

  // No counter name is defined for these entries.
  override fun counterName(): String = throw NullPointerException()
}
