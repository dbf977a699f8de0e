package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap

// Members of the live editor (LiveWatchFaceEditorImpl) and its editing session
// (WatchFaceEditingSessionController) under the names that the editor's requests
// (StartEditingRequest, StopEditingRequest, ScreenshotRefresh, ScreenshotRequest) and its session
// listener (EditingStateListener) use.

/** Encodes the previews the editor keeps. */
typealias BitmapCodec = BitmapEncoder

object BitmapEncoder {
  fun encode(bitmap: Bitmap, quality: Int): ByteArray = zzbjj.zza.zze(bitmap, quality)
}

internal val EDITOR_LOG_TAG: String
  get() = zzfyc.zzb()

internal val LiveWatchFaceEditorImpl.sessionController: WatchFaceEditingSessionController
  get() = LiveWatchFaceEditorImpl.zzf(this)

internal val LiveWatchFaceEditorImpl.styleOptions: UserStyleProto
  get() = LiveWatchFaceEditorImpl.zzc(this)

internal val LiveWatchFaceEditorImpl.complicationValues: Iterable<zzgs>
  get() = LiveWatchFaceEditorImpl.zzh(this)

internal fun LiveWatchFaceEditorImpl.onEditingSessionEnded(status: SessionCommitStatus) = LiveWatchFaceEditorImpl.zzj(this, status)

internal fun LiveWatchFaceEditorImpl.applySessionUpdate(update: EditingSessionUpdate) = LiveWatchFaceEditorImpl.zzk(this, update)

internal fun LiveWatchFaceEditorImpl.triggerScreenshot() = LiveWatchFaceEditorImpl.zzl(this)

internal fun LiveWatchFaceEditorImpl.toProto(): zzahm = zzb()

internal suspend fun WatchFaceEditingSessionController.renderPreview(styles: UserStyleProto, complications: Iterable<zzgs>, settings: SettingsRequest? = null) =
  zzd(styles, complications, settings)

/** Starts a session on the face with this favorite id, with previews of this width and compression. */
internal suspend fun WatchFaceEditingSessionController.startSession(favoriteId: Int, width: Int, compressionType: Int, quality: Int) =
  zze(favoriteId, width, compressionType, quality)

internal suspend fun WatchFaceEditingSessionController.abortSession() = zzb() as SessionCommitStatus

internal suspend fun WatchFaceEditingSessionController.commitSession(proto: zzahm) = zzc(proto) as SessionCommitStatus
