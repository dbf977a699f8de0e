package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.AppGroup

// Names as the consistent blocking model (ConsistentBlockingModel) calls them.
internal typealias LoggingConfig = LogFlags

/** Whether logs of the DEBUG/INFO pattern use DEBUG: the same switch as a user build. */
internal fun LogFlags.isDebugEnabled() = isUserBuild()

/** The capability that stands for the app group: its name. */
internal fun AppGroup.getCapability(): String = name

internal fun zzaou.zza(capability: String, listener: zzaoq) = zzd(capability, listener)

/** Ids of the reachable nodes that offer the capability. */
internal suspend fun zzaou.zzb(capability: String) = zzb(capability, false)

internal fun zzaou.removeListener(listener: zzaoq) = zze(listener)
