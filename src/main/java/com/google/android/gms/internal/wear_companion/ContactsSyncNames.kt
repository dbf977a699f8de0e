package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** A contact data row read from the phone's contacts provider (the visitor's [zzbyb] items). */
typealias zzbym = DataItem2

/** The builder of data layer delete requests. */
typealias zzapy = DeleteRequestBuilder

/** Writes one data item urgently. */
object zzapw {
  suspend fun zza(writer: DataClientWriter, path: String, data: ByteArray): SuccessOrFailure =
    writer.writeDataItem(path, data, emptyMap(), true)
}

/** One contact data item to write: its path, the raw contact and its photos by asset key. */
class zzbxy(private val path: String, private val rawContact: Contact, private val assets: Map<String, ByteArray>) {
  fun zza(): Contact = rawContact

  fun zzb(): String = path

  fun zzc(): Map<String, ByteArray> = assets
}

/** One raw contact row: its id, starred, display name source, version, account and source id. */
class zzbxz(
  private val id: Long,
  private val starred: Boolean,
  private val displayNameSource: Int,
  private val version: Int,
  private val accountName: String?,
  private val accountType: String?,
  private val sourceId: String?,
) {
  fun zza(): Int = displayNameSource

  fun zzb(): Int = version

  fun zzc(): Long = id

  fun zzd(): String = accountName ?: ""

  fun zze(): String? = accountType

  fun zzf(): String? = sourceId

  fun zzg(): Boolean = starred
}
