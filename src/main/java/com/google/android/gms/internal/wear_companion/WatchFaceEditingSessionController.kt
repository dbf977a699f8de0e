package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap

/**
 * The editing session with one watch, as the live editor (LiveWatchFaceEditorImpl) drives it: zza the session's
 * messages (its metadata, its end), zzb abort, zzc end and save the given face, zzd a screenshot,
 * zze start for a favorite id with a preview width and compression.
 */
interface WatchFaceEditingSessionController {
  fun zza(): reactive.StateFlow<Session>

  suspend fun zzb(): Any

  suspend fun zzc(complicationsProto: zzahm?): Any

  suspend fun zzd(userStyleProto: UserStyleProto?, iterable: Iterable<*>?, settingsRequest: SettingsRequest?): Bitmap?

  suspend fun zze(sessionParameter: Int, dimension: Int, compressionType: Int, compressionQuality: Int): Any
}
