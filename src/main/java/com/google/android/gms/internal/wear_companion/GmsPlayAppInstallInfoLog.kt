/*
 * Message pairing whether GMS play install is available with the resolved activity, which may be
 * null, and the GMS version.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.ResolveInfo

/** GMS-specific logs for play app installation. */
internal class GmsPlayAppInstallInfoLog(
  val playInstallAvailable: Boolean,
  val resolveInfo: ResolveInfo?,
  val gmsVersion: Long,
) : () -> Any {
  override fun invoke(): Any =
    "GMS play app installation available: $playInstallAvailable, resolveInfo: $resolveInfo, gmsVersion: $gmsVersion"
}
