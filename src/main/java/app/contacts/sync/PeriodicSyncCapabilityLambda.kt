/*
 * Returns the Result from the capability manager's zza, called with the value from zzit.zzb.zzb().
 */
package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzit
import com.google.android.gms.internal.wear_companion.zzaot

internal suspend fun PeriodicSyncCapabilityLambda(manager: ContactsSyncManager): Result<zzaot> =
  ContactsSyncManager.getCapabilityManager(manager).zza(zzit.zzb.zzb())
