package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap

// The live editor (zzfyb) and its editing session (zzfvx) under the names that the editor's
// requests (StartEditingRequest, StopEditingRequest, ScreenshotRefresh, ScreenshotRequest) and its
// session listener (EditingStateListener) use.

typealias LiveWatchFaceEditorImpl = zzfyb

internal typealias zzfya = EditingStateListener

typealias SettingsRequest = zzagh

/** Encodes the previews the editor keeps. */
typealias BitmapCodec = BitmapEncoder

object BitmapEncoder {
  fun encode(bitmap: Bitmap, quality: Int): ByteArray = zzbjj.zza.zze(bitmap, quality)
}

internal val EDITOR_LOG_TAG: String
  get() = zzfyc.zzb()

internal val zzfyb.sessionController: zzfvx
  get() = zzfyb.zzf(this)

internal val zzfyb.styleOptions: zzamd
  get() = zzfyb.zzc(this)

internal val zzfyb.complicationValues: Iterable<zzgs>
  get() = zzfyb.zzh(this)

internal fun zzfyb.onEditingSessionEnded(status: SessionCommitStatus) = zzfyb.zzj(this, status)

internal fun zzfyb.applySessionUpdate(update: EditingSessionUpdate) = zzfyb.zzk(this, update)

internal fun zzfyb.triggerScreenshot() = zzfyb.zzl(this)

internal fun zzfyb.toProto(): zzahm = zzb()

internal suspend fun zzfvx.renderPreview(styles: zzamd, complications: Iterable<zzgs>, settings: SettingsRequest? = null) =
  zzd(styles, complications, settings)

/** Starts a session on the face with this favorite id, with previews of this width and compression. */
internal suspend fun zzfvx.startSession(favoriteId: Int, width: Int, compressionType: Int, quality: Int) =
  zze(favoriteId, width, compressionType, quality)

internal suspend fun zzfvx.abortSession() = zzb() as SessionCommitStatus

internal suspend fun zzfvx.commitSession(proto: zzahm) = zzc(proto) as SessionCommitStatus
