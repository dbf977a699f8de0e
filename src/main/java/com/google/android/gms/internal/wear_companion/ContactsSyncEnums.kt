package com.google.android.gms.internal.wear_companion

/** The kind of a contact data row ([zzia]); the number written is the ordinal. */
enum class zzhz {
  /** Unspecified. */
  zza,
  /** Structured name. */
  zzb,
  /** Phone number. */
  zzc,
  /** Email. */
  zzd,
  /** Nickname. */
  zze,
  /** Photo. */
  zzf,
  /** A custom MIME type. */
  zzg,
  /** Postal address. */
  zzh,
  /** Organization. */
  zzi,
  /** Event. */
  zzj,
  /** Note. */
  zzk,
}

/** The kind of a periodic full sync request ([zzhu]); the number written is the ordinal. */
enum class zzht {
  /** Unspecified. */
  zza,
  /** A periodic full sync. */
  zzb,
  /** A full sync after the sync format was upgraded. */
  zzc,
}

/** The phone's contacts sync capabilities (names chosen in this build). */
enum class zzit(private val capability: String) {
  /** The watch takes periodic full syncs. */
  zza("contacts_periodic_full_sync"),
  /** The phone sends periodic full syncs. */
  zzb("contacts_periodic_full_sync_companion");

  fun zzb(): String = capability
}

/** The watch's contacts sync capabilities (names chosen in this build). */
enum class zzjd(private val capability: String) {
  zza("contacts_sync"),
  /** The watch takes the photos of contacts that are not starred. */
  zzb("contacts_wcs_photo");

  fun zzb(): String = capability
}

/** The watch's contacts app capability (name chosen in this build). */
enum class zzho(private val capability: String) {
  zza("contacts_app");

  fun zzb(): String = capability
}
