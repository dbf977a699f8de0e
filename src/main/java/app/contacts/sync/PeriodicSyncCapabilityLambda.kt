package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzit
import result.Result2

/**
 * Uses the same zzit.zzb.zzb() value that RegisterPeriodicSyncLambda passes to zzc.
 */
internal suspend fun PeriodicSyncCapabilityLambda(manager: ContactsSyncManager): Result2 =
  ContactsSyncManager.getCapabilityManager(manager).zza(zzit.zzb.zzb())
