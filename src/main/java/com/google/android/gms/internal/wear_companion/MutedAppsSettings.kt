/*
 * Converts between sets of muted and explicitly unmuted AppKeys and the MutedAppsSetting message.
 * The message carries a typed app list with blocking statuses and also a legacy list of plain
 * package names, which are read back as watch apps.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.clockwork.api.common.settings.BlockingStatus
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import app.companion.MutedApp
import app.companion.MutedAppsSetting

internal fun Set<AppKey>.toMutedAppsSetting(explicitlyUnmuted: Set<AppKey>): MutedAppsSetting {
  val mutedApps = map {
    MutedApp.newBuilder()
      .setPackageName(it.packageName)
      .setType(it.type.accountType)
      .setBlockingStatus(BlockingStatus.BLOCKING_STATUS_BLOCKED)
      .build()
  }
  val unmutedApps = explicitlyUnmuted.map {
    MutedApp.newBuilder()
      .setPackageName(it.packageName)
      .setType(it.type.accountType)
      .setBlockingStatus(BlockingStatus.BLOCKING_STATUS_UNBLOCKED)
      .build()
  }

  // Example: muted {("a", WATCH), ("b", PHONE_PERSONAL)} gives package names ["a"] plus BLOCKED
  // entries for both; toAppKeys then reads ("a", WATCH) twice, and toSet keeps one.
  val legacyMutedApps = filter { it.type == AppType.WATCH }.map { it.packageName }
  return MutedAppsSetting.newBuilder()
    .addAllPackageName(legacyMutedApps)
    .addAllApp(mutedApps + unmutedApps)
    .build() as MutedAppsSetting
}

@Suppress("DEPRECATION")
internal fun MutedAppsSetting.toAppKeys(): Set<AppKey> {
  // A legacy name counts as a muted WATCH key whatever status the app list gives the same package.
  val legacy = packageNameList.map {
    AppKey(it, AppType.WATCH)
  }
  val mutedApps = appList
    .filter {
      // Unknown statuses are also treated as muted; unknown types fall back to TYPE_PHONE_PERSONAL
      when (it.blockingStatus) {
        BlockingStatus.BLOCKING_STATUS_UNKNOWN, BlockingStatus.BLOCKING_STATUS_BLOCKED -> true
        BlockingStatus.BLOCKING_STATUS_UNBLOCKED -> false
      }
    }
    .map {
      AppKey(it.packageName, it.type.appType)
    }
  return (legacy + mutedApps).toSet()
}

/** Returns any explicitly unmuted [AppKey]s */
internal fun MutedAppsSetting.toUnmutedAppKeys(): Set<AppKey> {
  return appList
    .filter { it.blockingStatus == BlockingStatus.BLOCKING_STATUS_UNBLOCKED }
    .map { AppKey(it.packageName, it.type.appType) }
    .toSet()
}
