/*
 * Dimension transform that writes four VersionInfo fields onto a zzgmq and returns the last
 * setter's result.
 */
package com.google.android.gms.internal.wear_companion

import wear.version.VersionInfo

internal class VersionInfoDimensionsUpdate(private val versionInfo: VersionInfo) :
  Function1<zzgmq, zzgmq> by ({ builder ->
    builder.zzf(versionInfo.wcsVersionName)
    builder.zzh(versionInfo.buildFingerprint)
    builder.zzg(versionInfo.gmsCoreVersionName)
    builder.zze(versionInfo.wearAndroidSdkVersion)
  })
