/*
 * Maps AppType to AccountType and back; the three known values round-trip unchanged, and
 * MutedAppsSettings uses both directions when it writes and reads app entries.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.AccountType
import com.google.android.libraries.wear.companion.settings.notifications.AppType

internal val AppType.accountType: AccountType
  get() = when (this) {
    AppType.PHONE_PERSONAL -> AccountType.TYPE_PHONE_PERSONAL
    AppType.PHONE_WORK_PROFILE -> AccountType.TYPE_PHONE_WORK_PROFILE
    AppType.WATCH -> AccountType.TYPE_WATCH
  }

internal val AccountType.appType: AppType
  get() = when (this) {
    // TYPE_UNKNOWN never fails the conversion: it logs an error when ERROR logging is enabled and
    // falls back to PHONE_PERSONAL.
    AccountType.TYPE_UNKNOWN -> {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        // Long messages are split into chunks that fit a single log line.
        "Received unknown type, assuming TYPE_PHONE_PERSONAL".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
      }
      AppType.PHONE_PERSONAL
    }
    AccountType.TYPE_PHONE_PERSONAL -> AppType.PHONE_PERSONAL
    AccountType.TYPE_PHONE_WORK_PROFILE -> AppType.PHONE_WORK_PROFILE
    AccountType.TYPE_WATCH -> AppType.WATCH
  }

/**
 * Computed once when the file's top-level properties are initialized: the name goes through
 * truncateTag and is then passed to TagValidator.validateTag.
 */
private val TAG = "AppTypes".truncateTag().also { TagValidator.validateTag(it) }
