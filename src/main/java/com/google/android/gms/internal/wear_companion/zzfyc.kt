package com.google.android.gms.internal.wear_companion

/** The live editor's log tag and its provider mapping (WatchFaceEditorMapper). */
object zzfyc {
  fun zza(providerApp: ProviderAppInfo, watchFace: WatchFaceInfo): ProviderApp = providerApp.buildEditorWatchFace(watchFace)

  fun zzb(): String = tag
}
