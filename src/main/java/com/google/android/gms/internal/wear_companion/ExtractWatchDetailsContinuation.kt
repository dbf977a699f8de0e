/*
 * Copies the paired watch's version info into the logger's setup dimensions, doing nothing if
 * either lookup returns null.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.first

internal suspend fun BaseSetupLogger.extractWatchDetailsAndUpdateDimension() {
  val pairedWatch = zzj() ?: return
  val versionInfoModel = pairedWatch.getVersionInfoModel() ?: return
  // Suspends only until the flow's first emitted value.
  val watchVersionInfo = versionInfoModel.getVersionInfo().toFlow().first()
  updateDimensionsImpl(VersionInfoDimensionsUpdate(watchVersionInfo))
}
