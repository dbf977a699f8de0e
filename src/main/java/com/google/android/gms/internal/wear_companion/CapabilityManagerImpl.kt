/*
 * Manages local capabilities and capability listeners through a CapabilityClient, turning its
 * Tasks into Kotlin Results through zzapq. Adding or removing reports MODIFIED, or NOTHING_TO_DO
 * when the client rejects the call because the capability already exists or is absent. Listener
 * registration and removal return nothing and leave their outcomes to the zzaox and zzaoz logging
 * callbacks. Lookups return node ids and fall back to an empty set on error.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wearable.CapabilityClient

/**
 * Implementation of [zzaou] using the [CapabilityClient] API.
 */
class zzapa(capabilityClient: CapabilityClient) : zzaou {
  private val zza: CapabilityClient = capabilityClient

  override suspend fun zza(capability: String): Result<zzaot> {
    return zzapq.zzb(zza.addLocalCapability(capability)).fold(
      onSuccess = {
        Result.success(zzaot.MODIFIED)
      },
      onFailure = { exception ->
        // The capability is already present, so there is nothing to add.
        if (exception is ApiException && exception.statusCode == 4006) {
          Result.success(zzaot.NOTHING_TO_DO)
        } else {
          Result.failure(exception)
        }
      }
    )
  }

  override suspend fun zzc(capability: String): Result<zzaot> {
    return zzapq.zzb(zza.removeLocalCapability(capability)).fold(
      onSuccess = {
        Result.success(zzaot.MODIFIED)
      },
      onFailure = { exception ->
        // The capability is not present, so there is nothing to remove.
        if (exception is ApiException && exception.statusCode == 4007) {
          Result.success(zzaot.NOTHING_TO_DO)
        } else {
          Result.failure(exception)
        }
      }
    )
  }

  override fun zzd(capability: String, listener: zzaoq) {
    val capabilityUri = zzapr.zza("*", capability)
    // With FILTER_LITERAL, the URI built by zzapr.zza is matched exactly rather than as a prefix.
    zzapq.zza(
      zza.addListener(listener.zza(), capabilityUri, CapabilityClient.FILTER_LITERAL),
      zzaox(capability),
    )
  }

  override fun zze(listener: zzaoq) {
    // Removal passes listener.zza() again, so it only unregisters when that returns the same
    // listener object that zzd registered.
    zzapq.zza(zza.removeListener(listener.zza()), zzaoz(listener))
  }

  override suspend fun zzb(capability: String, includeUnreachable: Boolean): Set<String> {
    val result = zzapq.zzb(
      zza.getCapability(
        capability,
        if (includeUnreachable) CapabilityClient.FILTER_ALL else CapabilityClient.FILTER_REACHABLE,
      )
    )
    // Node ids go into a set, so duplicates collapse. On failure, a warning is logged and an empty
    // set is returned, which callers cannot tell apart from having no matching nodes.
    return result.fold(
        onSuccess = { capabilityInfo -> CapabilityInfoNodes.nodesOf(capabilityInfo).map { it.id }.toSet() },
        onFailure = { error ->
          val tag = CapabilityManagerTag.getTag()
          if (Log.isLoggable(tag, Log.WARN)) {
            for (line in "Failed to get capability".chunked(4064 - tag.length)) {
              Log.w(tag, line, error)
            }
          }
          emptySet()
        },
    )
  }
}
