package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The editing channel to one watch, as the editing session (WatchFaceEditingSessionControllerImpl)
 * drives it: connect, send a request and await its reply, end the session, stop; the watch's
 * metadata, its session ends and the channel's own end arrive as flows.
 */
interface zzfvm {
  /** The channel's events: why it ended (ChannelError2). */
  val requestFlow: Flow<Any>

  val metadataFlow: Flow<SessionMetadata>

  val statusFlow: Flow<EndStatusCode>

  suspend fun awaitConnection(): Any?

  suspend fun endSession(editorRequest: EditorRequest): ChannelResponse?

  suspend fun sendRequest(editorRequest: EditorRequest): ChannelResponse?

  fun stop()

  suspend fun zza(request: EditorRequest?): ChannelResponse? = endSession(request!!)

  suspend fun zzb(request: EditorRequest): ChannelResponse? = sendRequest(request)

  suspend fun zzc(): SuccessOrFailure = awaitConnection() as SuccessOrFailure

  fun zzd(): Flow<ChannelError2> = requestFlow.filterIsInstance<ChannelError2>()

  fun zze(): Flow<SessionMetadata> = metadataFlow

  fun zzf(): Flow<EndStatusCode> = statusFlow

  fun zzg() = stop()
}
