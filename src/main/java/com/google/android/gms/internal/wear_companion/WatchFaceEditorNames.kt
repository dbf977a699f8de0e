package com.google.android.gms.internal.wear_companion

// The watch-face editor's classes under the names their callers use.

internal typealias BooleanStyleSetting = BooleanUserStyleSettingImpl

internal typealias LongRangeStyleSetting = LongRangeUserStyleSetting

internal typealias DoubleRangeStyleSetting = DoubleRangeUserStyleSettingImpl

internal typealias ListStyleSetting = ListUserStyleSetting

internal typealias ComplicationStyleSetting = ComplicationsUserStyleSettingImpl

internal typealias CustomValueStyleSetting = CustomValueUserStyleSettingImpl

fun <T> LatestValueStore<T>.zzc(nextValue: T) = setValue(nextValue)

/** The settings of a style schema. */
fun ListSource.zza(styleSchema: StyleSchema): List<com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting> =
  getList(styleSchema).filterIsInstance<com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting>()

/** Moves the editing session's state machine to a state. */
suspend fun WatchFacesEvents.zza(state: WatchFacesSessionState) {
  handleSessionState(state)
}

@Suppress("UNCHECKED_CAST")
fun WatchFacesEvents.zzb(): kotlinx.coroutines.flow.Flow<WatchFacesSessionState> =
  events as kotlinx.coroutines.flow.Flow<WatchFacesSessionState>

internal fun ComplicationsUserStyleSettingImpl.zza(): ComplicationsStyleOptionImpl = currentOption

internal fun ComplicationsStyleOptionImpl.zza(): List<ComplicationSlotOverride> = complicationOverlays.filterNotNull()

fun ComplicationSlotOverride.zza(): Int = slotId

fun ComplicationSlotOverride.zzb(): Boolean = isEnabled

internal fun ListStyleOptionImpl.zza(): List<Int> = childIndices

fun ProviderAppInfo.zza() = icon

fun ProviderAppInfo.zzb() = name

fun ProviderAppInfo.zzc() = packageName

fun ProviderAppInfo.zzd() = providers

fun ChannelComplicationProvider.zza() = icon

fun ChannelComplicationProvider.zzb() = componentName

fun ChannelComplicationProvider.zzc() = name

fun ChannelComplicationProvider.zzd(watchFace: WatchFaceInfo) = resolveSupportedTypes(watchFace)
typealias ProviderInfo = ChannelComplicationProvider

/** Replaces the face's cached live editor (null: the next read makes a new one). */
fun WatchFaceInfo.zzd(liveEditor: com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor?) = setLiveEditor(liveEditor)

internal val logUser: Boolean
  get() = LogFlags.isUserBuild()

fun IoProvider<*>.disconnect() = release()

/**
 * Writes an editing request as one channel frame; [sent] completes with the frame once it is
 * written, exceptionally when it is not (a closed channel included).
 */
internal fun ProtoWriter.write(requestId: Int, request: EditorRequest, sent: kotlinx.coroutines.CompletableDeferred<ChannelMessage?>) {
  val message = ChannelMessage.newBuilder().setRequest(request).build()
  try {
    write(message).subscribe { written ->
      if (written == true) sent.complete(message) else sent.completeExceptionally(IllegalStateException("Request $requestId was not written"))
    }
  } catch (closed: IllegalStateException) {
    sent.completeExceptionally(closed)
  }
}

// The editing session's channel providers (ChannelSessionProvider) under the names it casts them to.

typealias ChannelClientFactory = ChannelClientModule

typealias WearIoDispatcherFactory = IoScopeFactory

typealias WearMainDispatcherFactory = MainScopeFactory

typealias WearIoDispatcher = IoDispatcherHolder

typealias WearMainDispatcher = MainDispatcherHolder
