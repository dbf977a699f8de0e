package com.google.android.gms.internal.wear_companion

/** The eSIM profile cache's DAO ([EsimProfileDao], `WearDatabase.getEsimProfileCacheDao`). */
typealias EsimProfileCacheDao = EsimProfileDao

/** One row of the profile cache table. */
typealias ProfileCacheEntry = EsimProfileCache

// The DAO's queries under the names the profile cache calls them.

@Suppress("UNCHECKED_CAST")
fun EsimProfileDao.getByPeerId(peerId: String): List<EsimProfileCache> = zza(peerId) as List<EsimProfileCache>

fun EsimProfileDao.deleteByPeerId(peerId: String) = zzb(peerId)

fun EsimProfileDao.deleteByIccid(iccid: String) = zzc(iccid)

fun EsimProfileDao.insert(entry: EsimProfileCache) = zzd(entry)

fun EsimProfileDao.disableAllProfiles(peerId: String) = zze(peerId)

fun EsimProfileDao.enableProfile(iccid: String) = zzf(iccid)
