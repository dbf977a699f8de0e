/*
 * Backs a live watch-face editing session with one peer. It keeps the current style selections as
 * raw option bytes and the complication entries per slot, and publishes slots, style settings,
 * preview and editing state through latest-value stores that callers observe. startEditing
 * subscribes to the session controller and launches a start request on the main-dispatcher scope.
 * Session updates then come in through the companion helpers, which store the slot infos, re-apply
 * stored selections to the incoming settings and rebuild the visible slots. setStyle,
 * setComplication and removeComplication change local state under separate locks, republish it,
 * and launch a preview screenshot; zzb packs the state for sending.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor.EditingState
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor.PhotoSupportType
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor.PreviewCompressionType
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType
import com.google.common.base.Optional

import complications.ComplicationProvider
import complications.ComplicationSlot

import java.nio.ByteBuffer
import java.util.Arrays

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import observable.SingleValue
import reactive.Disposable
import reactive.StateFlow

import styles.BooleanStyleOption
import styles.BooleanUserStyleSetting
import styles.ComplicationsStyleOption
import styles.ComplicationsUserStyleSetting
import styles.CustomValueStyleOption
import styles.CustomValueUserStyleSetting
import styles.DoubleRangeStyleOption
import styles.DoubleRangeUserStyleSetting
import styles.ListStyleOption
import com.google.android.gms.internal.wear_companion.ListUserStyleSetting
import styles.LongRangeStyleOption
import com.google.android.gms.internal.wear_companion.LongRangeUserStyleSetting
import styles.StyleOption
import styles.UserStyleSetting

/**
 * Most constructor arguments are kept as fields. complicationInfoList and styleOptions only seed
 * the maps below and are not kept.
 */
class LiveWatchFaceEditorImpl(
    internal val watchFace: WatchFaceInfo,
    complicationInfoList: List<zzgs>,
    styleOptions: UserStyleProto,
    private val peerId: String,
    private val watchFaceEditingSessionController: WatchFaceEditingSessionController,
    mainCoroutineDispatcher: MainDispatcherHolder,
    internal val resources: Resources,
    private val complicationProviderApps: List<ProviderAppInfo>,
    private val featureFlags: SessionComponent,
    private val photosCommunicator: PhotosCommunicator,
) : LiveWatchFaceEditor {
    /**
     * Set by startEditing and disposed by handleSessionEnded. It stays null when no session has
     * been started.
     */
    private var sessionSubscription: Disposable? = null
    /**
     * A SupervisorJob lets one failed launched request end without cancelling the other requests
     * running in the same scope.
     */
    private val scopeJob: CompletableJob
    private val scope: CoroutineScope
    private val complicationsLock: Any
    /**
     * Keyed by the slot id read from each entry's zzd(). setComplication and removeComplication
     * replace single entries. zzb and zzh expose the values.
     */
    private var complicationsBySlot: MutableMap<Int, zzgs>
    /**
     * Starts at CAN_EDIT and is set back to CAN_EDIT when the session ends. Other state changes
     * reach it only through the companion accessor zzd.
     */
    internal val editingStateFlow: LatestValueStore<EditingState>
    private val slotsLock: Any
    /**
     * Rebuilt from scratch by updateComplicationSlots. setComplication and removeComplication
     * overwrite single keys and then publish the values in map order.
     */
    private var slotsById: MutableMap<Int, zzfxp>
    /**
     * Replaced by each session update in zzk and read by updateComplicationSlots to decide which
     * slots exist.
     */
    private var complicationSlotInfos: List<ComplicationSlotInfo>
    private val slotsFlow: LatestValueStore<List<ComplicationSlot>>
    private val settingsLock: Any
    private val settingsFlow: LatestValueStore<List<UserStyleSetting>>
    internal val previewFlow: LatestValueStore<Drawable>
    private val photoSupportFlow: StateStore<PhotoSupportType>
    /**
     * Starts at Int.MAX_VALUE and is replaced by the value each session update carries.
     */
    private var maxComplications: Int?
    private val stylesLock: Any
    private var userStyleSettings: MutableList<UserStyleSetting>
    /**
     * Maps a setting id to the id bytes of the selected option. For double-range and long-range
     * settings the bytes hold the value itself, 8 bytes read big-endian by applyStyleSettings.
     */
    private var selectedOptions: MutableMap<String, ByteArray>
    /**
     * Null when the watch face has no bitmap drawable. zzm replaces it, and zzb attaches it only
     * when it is non-null.
     */
    internal var previewBytes: ByteArray?
    private var pendingSettings: List<Any>

    init {
        this.scopeJob = SupervisorJob()
        this.scope = CoroutineScope(mainCoroutineDispatcher.dispatcher.plus(scopeJob))
        this.complicationsLock = Any()
        // associateBy keeps the last entry when two entries share a slot id.
        this.complicationsBySlot = complicationInfoList.associateBy { it.zzd().value }.toMutableMap()
        this.editingStateFlow = LatestValueStore(EditingState.CAN_EDIT)
        this.slotsLock = Any()
        this.slotsById = LinkedHashMap()
        this.complicationSlotInfos = ArrayList()
        // The slot, settings and preview stores hold null until the first update, screenshot or
        // setting is published.
        this.slotsFlow = LatestValueStore(null)
        this.settingsLock = Any()
        this.settingsFlow = LatestValueStore(null)
        this.previewFlow = LatestValueStore(null)
        this.photoSupportFlow = StateStore(null)
        this.maxComplications = Int.MAX_VALUE
        this.stylesLock = Any()
        this.userStyleSettings = ArrayList()
        // The ByteString values are copied into plain arrays so that applyStyleSettings can
        // compare them with Arrays.equals.
        this.selectedOptions = styleOptions.zze().mapValues { it.value.toByteArray() }.toMutableMap()
        this.previewBytes = watchFace.getBitmapDrawable()?.bitmap?.let { zzbjj.zza.zze(it, 100) }
        this.pendingSettings = emptyList()

        val stylesTag = zzfyc.zzb()
        if (Log.isLoggable(stylesTag, Log.DEBUG)) {
            "Styles: $styleOptions".chunked(4064 - stylesTag.length).forEach { Log.d(stylesTag, it) }
        }

        val complicationsTag = zzfyc.zzb()
        if (Log.isLoggable(complicationsTag, Log.DEBUG)) {
            "Complications: $complicationInfoList".chunked(4064 - complicationsTag.length)
                .forEach { Log.d(complicationsTag, it) }
        }
    }

    /**
     * Takes stylesLock so that a concurrent setStyle or applyStyleSettings cannot change
     * selectedOptions while its values are being copied into ByteStrings.
     */
    private fun buildStyleOptions(): UserStyleProto {
        synchronized(this.stylesLock) {
            val styleBuilder = UserStyleProto.zza()
            styleBuilder.zza(selectedOptions.mapValues { com.google.protobuf.ByteString.copyFrom(it.value, 0, it.value.size) })
            return styleBuilder.build()
        }
    }

    /**
     * Returns at once with an empty single value. ScreenshotRequest, run on the scope, fills in
     * the result later with the width and density wrapped in the settings request.
     */
    private fun requestHighlight(request: zzafu, width: Int, density: Int): SingleValue<Optional<Drawable>> {
        val result = StateStore<Optional<Drawable>>(null)
        val settingsBuilder = SettingsRequest.zza()
        val builder = zzafx.zza()
        builder.zzb(com.google.protobuf.Int32Value.of(width))
        builder.zza(com.google.protobuf.Int32Value.of(density))
        builder.zzc(request)
        settingsBuilder.zzb(builder)
        val settingsRequest = settingsBuilder.build()
        scope.launch { ScreenshotRequest(this@LiveWatchFaceEditorImpl, settingsRequest, result).run() }
        return result.toSingle()
    }

    /**
     * Boolean, complications and list settings accept only an option that is already in their
     * options list; anything else throws IllegalStateException. Range and custom settings accept
     * any value of the matching option class. Each branch casts with "as", so an option of a
     * different class throws ClassCastException. A setting of an unknown type is logged and
     * returned unchanged.
     */
    private fun applyOptionToSetting(setting: UserStyleSetting, option: StyleOption): UserStyleSetting {
        var updated: UserStyleSetting = setting
        if (setting is BooleanUserStyleSettingImpl) {
            if (!setting.options.contains(option)) {
                throw IllegalStateException("Invalid option selected for Boolean style")
            }

            updated = setting.copy(currentOption = option as BooleanStyleOption)
        } else if (setting is ComplicationsUserStyleSettingImpl) {
            if (!setting.options.contains(option)) {
                throw IllegalStateException("Invalid option selected for Complication style")
            }

            updated = setting.copy(currentOption = option as ComplicationsStyleOptionImpl)
        } else if (setting is ListUserStyleSetting) {
            if (!setting.options.contains(option)) {
                throw IllegalStateException("Invalid option selected for List style")
            }

            updated = setting.copy(currentOption = option as ListStyleOption)
        } else if (setting is DoubleRangeUserStyleSettingImpl) {
            updated = setting.copy(currentOption = option as DoubleRangeStyleOption)
        } else if (setting is LongRangeUserStyleSetting) {
            updated = setting.copy(currentOption = option as LongRangeStyleOption)
        } else if (setting is CustomValueUserStyleSettingImpl) {
            updated = setting.copy(currentOption = option as CustomValueStyleOption)
        } else {
            val tag = zzfyc.zzb()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "Style setting $setting was of invalid type.".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
        }

        return updated
    }

    /**
     * Copies the values under the lock so that callers can iterate them while other threads
     * replace entries.
     */
    private fun complicationInfoValues(): Iterable<zzgs> {
        synchronized(this.complicationsLock) {
            return this.complicationsBySlot.values.toList()
        }
    }

    /**
     * Whatever the status, the editor returns to CAN_EDIT and stops listening to the controller. A
     * new startEditing call subscribes again.
     */
    private fun handleSessionEnded(status: SessionCommitStatus) {
        val tag = zzfyc.zzb()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Editing session ended with status: $status".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }

        val unknownStatus = SessionCommitStatus.UNKNOWN_STATUS
        this.editingStateFlow.setValue(EditingState.CAN_EDIT)
        this.sessionSubscription?.dispose()
    }

    /**
     * Rebuilds the published slot list from complicationSlotInfos, the provider apps and the
     * complication entries. It reads the complications style first under stylesLock, then takes
     * complicationsLock and, inside it, slotsLock. setStyle calls this while already holding
     * stylesLock, and the JVM allows the same thread to take that lock again.
     */
    private fun updateComplicationSlots() {
        val complicationsStyle = synchronized(this.stylesLock) {
            zzi(this.userStyleSettings).firstOrNull { it is ComplicationsUserStyleSettingImpl } as? ComplicationsUserStyleSettingImpl
        }

        synchronized(this.complicationsLock) {
            val typeByIndex = ComplicationType.values().associateBy { it.index }

            val slotsToSet = ArrayList<zzfxp>()
            for (slot in this.complicationSlotInfos) {
                // Slots whose zzd() is true get no entry at all.
                val slotToSet: zzfxp? = if (slot.zzd()) {
                    null
                } else {
                    // For each provider, supportedTypes is the slot's types intersected with the
                    // types the provider supports on this watch face, in the slot's order. For
                    // example, slot types [A, B] and provider types [B, C] give [B]. Providers
                    // left with no types are dropped, and then apps left with no providers are
                    // dropped.
                    val providerOptions = this.complicationProviderApps.map { providerApp ->
                        val providers = providerApp.zzd().map { providerInfo ->
                            val supportedTypes =
                                slot.zzc().intersect(providerInfo.zzd(watchFace).toSet()).toList()
                            ProviderOption(providerInfo.zzb(), providerInfo.zzc(), providerInfo.zza(), supportedTypes)
                        }
                        ProviderApp(
                            providerApp.zzc(),
                            providerApp.zzb(),
                            providerApp.zza(),
                            providers.filter { it.supportedTypes.isNotEmpty() },
                        )
                    }
                    val setOfProviderApps = providerOptions.filter { it.providers.isNotEmpty() }

                    // A slot with no complication entry is logged and left out of the published
                    // list.
                    val complicationConfig = this.complicationsBySlot[slot.zza()]
                    if (complicationConfig != null) {
                        val providerCurrentlySelected = complicationConfig.zze().value
                        // Finds the selected provider by component name among the filtered apps.
                        // It is null when that provider no longer supports any of the slot's
                        // types.
                        val provider = setOfProviderApps.firstOrNull { app ->
                            app.providers.any { it.componentName == providerCurrentlySelected }
                        }
                        val providerOptionSelected = provider?.providers?.firstOrNull {
                            it.componentName == complicationConfig.zze().value
                        }
                        // The type is looked up by its index among ComplicationType values. An
                        // index with no match drops the slot.
                        val type = typeByIndex[complicationConfig.zzc().value]

                        if (type == null) {
                            val tag = zzfyc.zzb()
                            if (Log.isLoggable(tag, Log.ERROR)) {
                                "Unrecognized type: $type. Skipping slot.".chunked(4064 - tag.length)
                                    .forEach { Log.e(tag, it) }
                            }
                            null
                        } else {
                            val complication = ComplicationChoiceImpl(provider, providerOptionSelected, type)
                            // The complications style may override whether the slot is enabled.
                            val overlay = complicationsStyle?.zza()?.zza()?.firstOrNull { it.zza() == slot.zza() }
                            // The first overlay entry whose id equals the slot id decides. Without
                            // a complications style or a matching entry, the slot's own zze() flag
                            // is used.
                            val isEnabled = overlay?.zzb() ?: slot.zze()
                            if (isEnabled) {
                                zzfxp(slot.zza(), slot.zzb(), setOfProviderApps, complication)
                            } else {
                                null
                            }
                        }
                    } else {
                        val tag = zzfyc.zzb()
                        if (Log.isLoggable(tag, Log.ERROR)) {
                            "Could not find a complication entry for the slot. Skipping slot"
                                .chunked(4064 - tag.length).forEach { Log.e(tag, it) }
                        }
                        null
                    }
                }

                if (slotToSet != null) {
                    slotsToSet.add(slotToSet)
                }
            }

            // Replaces the whole map, so slots skipped above also disappear from slotsById. The
            // published list follows the order of complicationSlotInfos.
            synchronized(this.slotsLock) {
                this.slotsById = slotsToSet.associateBy { it.slotId }.toMutableMap()
                this.slotsFlow.setValue(slotsToSet)
            }
        }
    }

    private fun processPhotosSupport(newBytes: ByteArray, photosSetting: UserStyleSetting) {
        val photoSupport: PhotoSupportType = PhotoSupportType.SUPPORT_NONE

        val tag = zzfyc.zzb()
        if (Log.isLoggable(tag, Log.INFO)) {
            "processPhotosSupport: isPhotosDwfEnabled=false".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        photoSupportFlow.setValue(photoSupport)
    }

    /**
     * Merges settings received from the session with the stored selections, then replaces
     * userStyleSettings and publishes the list filtered by zzi. Everything after the debug log
     * runs under stylesLock.
     */
    private fun applyStyleSettings(settings: List<UserStyleSetting>) {
        val tag = zzfyc.zzb()
        val isLoggable = if (LogFlags.isUserBuild()) {
            Log.isLoggable(tag, Log.DEBUG)
        } else {
            Log.isLoggable(tag, Log.INFO)
        }

        if (isLoggable) {
            val currentUserStyleSettingsDebugList = settings.map { it.displayName }
            "Style settings update received: $currentUserStyleSettingsDebugList".chunked(4064 - tag.length)
                .forEach { Log.d(tag, it) }
        }

        synchronized(stylesLock) {
            val applied = ArrayList<UserStyleSetting>()
            for (setting in settings) {
                // A stored selection for a boolean, complications or list setting is matched by
                // byte-equal option id. If no option matches, the stored selection is dropped and
                // the setting is kept as received.
                if (selectedOptions.containsKey(setting.id)) {
                    val selectionTag = zzfyc.zzb()
                    val selectionLoggable = if (LogFlags.isUserBuild()) {
                        Log.isLoggable(selectionTag, Log.DEBUG)
                    } else {
                        Log.isLoggable(selectionTag, Log.INFO)
                    }

                    if (selectionLoggable) {
                        "We have a selection for ${setting.id}".chunked(4064 - selectionTag.length)
                            .forEach { Log.d(selectionTag, it) }
                    }

                    // The non-null assertion holds because containsKey was checked above under the
                    // same lock.
                    val selectedBytes = selectedOptions[setting.id]!!
                    val matchedOption: StyleOption? =
                        when (setting) {
                            is BooleanUserStyleSetting,
                            is ComplicationsUserStyleSetting,
                            is ListUserStyleSetting -> {
                                setting.options.firstOrNull { option ->
                                    Arrays.equals(option.id, selectedBytes)
                                }
                            }
                            is CustomValueUserStyleSetting -> {
                                // Custom settings take the stored bytes as they are.
                                processPhotosSupport(selectedBytes, setting)
                                CustomValueStyleOption(selectedBytes)
                            }
                            is DoubleRangeUserStyleSetting -> {
                                // ByteBuffer reads big-endian by default. Eight bytes
                                // 0,0,0,0,0,0,0,5 give the long 5. Fewer than 8 bytes throw
                                // BufferUnderflowException.
                                val doubleValue = ByteBuffer.wrap(selectedBytes).getDouble()
                                DoubleRangeStyleOption(doubleValue)
                            }
                            is LongRangeUserStyleSetting -> {
                                val longValue = ByteBuffer.wrap(selectedBytes).getLong()
                                LongRangeStyleOption(longValue)
                            }
                            else -> null
                        }

                    if (matchedOption != null) {
                        applied.add(applyOptionToSetting(setting, matchedOption))
                    } else {
                        // Dropping a selection that matches no option keeps zzb and
                        // buildStyleOptions from sending it later.
                        selectedOptions.remove(setting.id)
                        applied.add(setting)
                    }
                } else {
                    // No stored selection for this setting, so it is kept as received.
                    val selectionTag = zzfyc.zzb()
                    val selectionLoggable = if (LogFlags.isUserBuild()) {
                        Log.isLoggable(selectionTag, Log.DEBUG)
                    } else {
                        Log.isLoggable(selectionTag, Log.INFO)
                    }

                    if (selectionLoggable) {
                        "We do not have a selection for ${setting.id}".chunked(4064 - selectionTag.length)
                            .forEach { Log.d(selectionTag, it) }
                    }

                    applied.add(setting)
                }
            }

            for (setting in applied) {
                var itemTag = zzfyc.zzb()
                var itemLoggable = if (LogFlags.isUserBuild()) {
                    Log.isLoggable(itemTag, Log.DEBUG)
                } else {
                    Log.isLoggable(itemTag, Log.INFO)
                }

                if (itemLoggable) {
                    "Style settings item: $setting".chunked(4064 - itemTag.length).forEach { Log.d(itemTag, it) }
                }

                itemTag = zzfyc.zzb()
                itemLoggable = if (LogFlags.isUserBuild()) {
                    Log.isLoggable(itemTag, Log.DEBUG)
                } else {
                    Log.isLoggable(itemTag, Log.INFO)
                }

                if (itemLoggable) {
                    "Selection: ${setting.currentOption}".chunked(4064 - itemTag.length)
                        .forEach { Log.d(itemTag, it) }
                }
            }

            // The full list is stored, and only the filtered list is published, so indices used by
            // zzi always refer to the stored list.
            userStyleSettings = applied
            synchronized(settingsFlow) { settingsFlow.setValue(zzi(userStyleSettings)) }
        }
    }

    /**
     * The screenshot runs asynchronously on the scope. The caller does not wait and gets no
     * result.
     */
    private fun requestPreviewScreenshot() {
        scope.launch { ScreenshotRefresh(this@LiveWatchFaceEditorImpl).run() }
    }

    /**
     * Builds a preview request that carries only the slot id. The drawable arrives through
     * requestHighlight.
     */
    fun getComplicationHighlight(slot: ComplicationSlot, width: Int, density: Int): SingleValue<Optional<Drawable>> {
        val tag = zzfyc.zzb()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Requesting highlight for complication slot ${slot.slotId}".chunked(4064 - tag.length)
                .forEach { Log.d(tag, it) }
        }

        val previewRequestBuilder = zzafu.zza()
        val requestBuilder = zzafr.zza()
        requestBuilder.zza(com.google.protobuf.Int32Value.of(slot.slotId))
        previewRequestBuilder.zza(requestBuilder)
        val request = previewRequestBuilder.build()
        return requestHighlight(request, width, density)
    }

    /**
     * The slot, state, preview and settings getters all expose the current value of their store
     * and its later changes.
     */
    override fun getComplicationSlots(): StateFlow<List<ComplicationSlot>> {
        return this.slotsFlow.toCurrentFlowable()
    }

    override fun getEditingState(): StateFlow<EditingState> {
        return this.editingStateFlow.toCurrentFlowable()
    }

    /**
     * Returns the photo support value as a single value. startEditing sets it to SUPPORT_NONE.
     */
    fun getPhotoSupportType(): SingleValue<PhotoSupportType> {
        return this.photoSupportFlow.toSingle()
    }

    override fun getPreview(): StateFlow<Drawable> {
        return this.previewFlow.toCurrentFlowable()
    }

    /**
     * Same as getComplicationHighlight, but the request carries the setting id string instead of a
     * slot id.
     */
    fun getStyleHighlight(setting: UserStyleSetting, width: Int, density: Int): SingleValue<Optional<Drawable>> {
        val tag = zzfyc.zzb()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "Requesting highlight for style ${setting.id}".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
        }

        val previewRequestBuilder = zzafu.zza()
        val requestBuilder = zzaft.zza()
        requestBuilder.zza(com.google.protobuf.StringValue.of(setting.id))
        previewRequestBuilder.zzb(requestBuilder)
        val request = previewRequestBuilder.build()
        return requestHighlight(request, width, density)
    }

    override fun getUserStyleSettings(): StateFlow<List<UserStyleSetting>> {
        return this.settingsFlow.toCurrentFlowable()
    }

    /**
     * Records the slot as TYPE_EMPTY with no provider component. The published slot keeps the
     * caller's bounds and provider app list. Replacing an existing key in slotsById keeps its
     * position, so the slot order stays the same.
     */
    fun removeComplication(slot: ComplicationSlot) {
        val tag = zzfyc.zzb()
        if (Log.isLoggable(tag, Log.INFO)) {
            val message =
                "Removing complication for peerId=$peerId and watchFace=${watchFace.displayName}: slot=${slot.slotId}"
            message.chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        val type = ComplicationType.TYPE_EMPTY

        synchronized(complicationsLock) {
            val complicationProtoBuilder = zzgs.zza()
            complicationProtoBuilder.zzc(com.google.protobuf.Int32Value.of(slot.slotId))
            complicationProtoBuilder.zza(com.google.protobuf.Int32Value.of(type.index))
            complicationsBySlot[slot.slotId] = complicationProtoBuilder.build()
        }

        val complication = ComplicationChoiceImpl(
            null,
            null,
            type,
        )

        synchronized(slotsLock) {
            slotsById[slot.slotId] = zzfxp(
                slot.slotId,
                slot.bounds,
                slot.providerApps,
                complication,
            )
            // The published list is a snapshot copy, so later map changes do not alter lists
            // already handed out.
            slotsFlow.setValue(slotsById.values.toList())
        }

        val screenshotTag = zzfyc.zzb()
        val isLoggable = if (LogFlags.isUserBuild()) {
            Log.isLoggable(screenshotTag, Log.DEBUG)
        } else {
            Log.isLoggable(screenshotTag, Log.INFO)
        }

        if (isLoggable) {
            val message = "Requesting screenshot due to removed complication"
            message.chunked(4064 - screenshotTag.length).forEach { Log.d(screenshotTag, it) }
        }

        requestPreviewScreenshot()
    }

    fun resumeEditing(
        sessionToken: String,
        width: Int,
        compressionType: PreviewCompressionType,
        quality: Int,
    ): SingleValue<SuccessOrFailure> {
        val result = StateStore<SuccessOrFailure>(null)
        val tag = zzfyc.zzb()
        if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            "isPhotosDwfEnabled=false, editing transfer not available.".chunked(4064 - tag.length)
                .forEach { Log.d(tag, it) }
        }

        result.setValue(SuccessOrFailure.FAILURE)
        return result.toSingle()
    }

    /**
     * Uses the first type the provider supports. A provider with no supported types is logged and
     * nothing changes.
     */
    override fun setComplication(slot: ComplicationSlot, provider: ComplicationProvider) {
        val type = provider.supportedTypes.firstOrNull()
        if (type == null) {
            val tag = zzfyc.zzb()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "No appropriate type for provider ${provider.name} in slot ${slot.slotId}".chunked(4064 - tag.length)
                    .forEach { Log.e(tag, it) }
            }
            return
        }
        this.setComplication(slot, provider, type)
    }

    /**
     * Requires a setting with the same id in the current list, and an option whose class matches
     * the kind of the given setting. If either check fails, it logs and returns with nothing
     * changed and no screenshot. On success the option bytes are stored for zzb, the filtered list
     * is republished, and a screenshot is requested after the lock is released.
     */
    override fun setStyle(setting: UserStyleSetting, option: StyleOption) {
        val tag = zzfyc.zzb()
        if (Log.isLoggable(tag, Log.INFO)) {
            val message =
                "Setting style for peerId=$peerId and watchFace=${watchFace.displayName}: setting=${setting.displayName} with option id: ${Arrays.toString(option.id)}"
            message.chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        synchronized(stylesLock) {
            val foundSetting: UserStyleSetting? = userStyleSettings.firstOrNull { it.id == setting.id }
            if (foundSetting == null) {
                val errorTag = zzfyc.zzb()
                if (Log.isLoggable(errorTag, Log.ERROR)) {
                    "Setting to update was not in style settings list.".chunked(4064 - errorTag.length)
                        .forEach { Log.e(errorTag, it) }
                }
                return
            }

            val castedOption: StyleOption? =
                when (setting) {
                    is BooleanUserStyleSetting -> option as? BooleanStyleOption
                    is ComplicationsUserStyleSetting -> option as? ComplicationsStyleOption
                    is DoubleRangeUserStyleSetting -> option as? DoubleRangeStyleOption
                    is ListUserStyleSetting -> option as? ListStyleOption
                    is LongRangeUserStyleSetting -> option as? LongRangeStyleOption
                    is CustomValueUserStyleSetting -> option as? CustomValueStyleOption
                    // The abstract style classes have no implementations beyond the ones above.
                    else -> null
                }

            if (castedOption == null) {
                val errorTag = zzfyc.zzb()
                if (Log.isLoggable(errorTag, Log.ERROR)) {
                    val message =
                        "StyleOption $option was of the wrong type for UserStyleSetting $setting"
                    message.chunked(4064 - errorTag.length).forEach { Log.e(errorTag, it) }
                }
                return
            }

            // The updated setting is put back at the same index, because zzi hides settings by
            // their position in this list.
            val index = userStyleSettings.indexOf(foundSetting)
            val updatedSetting = applyOptionToSetting(foundSetting, option)
            userStyleSettings.removeAt(index)
            userStyleSettings.add(index, updatedSetting)
            selectedOptions[setting.id] = option.id
            // The store is updated while stylesLock is still held, so the published list matches
            // userStyleSettings.
            synchronized(settingsLock) { settingsFlow.setValue(zzi(userStyleSettings)) }

            // Slots are recomputed when the new option is a list option that carries indices, or
            // when a complications setting changed, since either can change which settings are
            // hidden or which slots are enabled.
            if (option is ListStyleOptionImpl && option.zza().isNotEmpty()) {
                updateComplicationSlots()
            } else if (setting is ComplicationsUserStyleSetting) {
                updateComplicationSlots()
            }
        }

        val screenshotTag = zzfyc.zzb()
        val isLoggable = if (LogFlags.isUserBuild()) {
            Log.isLoggable(screenshotTag, Log.DEBUG)
        } else {
            Log.isLoggable(screenshotTag, Log.INFO)
        }

        if (isLoggable) {
            val message = "Requesting screenshot for newly set style"
            message.chunked(4064 - screenshotTag.length).forEach { Log.d(screenshotTag, it) }
        }

        requestPreviewScreenshot()
    }

    /**
     * Returns at once. StartEditingRequest, launched on the scope, sets the result later. The
     * controller subscription is made before that request is launched.
     */
    override fun startEditing(
        width: Int,
        compressionType: PreviewCompressionType,
        quality: Int,
    ): SingleValue<SuccessOrFailure> {
        val resultState = StateStore<SuccessOrFailure>(null)
        // All three WEBP variants map to PreviewCompression.zzb. PNG and UNKNOWN map to
        // PreviewCompression.zzc.
        val compression =
            when (compressionType) {
                PreviewCompressionType.WEBP,
                PreviewCompressionType.WEBP_LOSSY,
                PreviewCompressionType.WEBP_LOSSLESS -> PreviewCompression.zzb
                PreviewCompressionType.PNG,
                PreviewCompressionType.UNKNOWN -> PreviewCompression.zzc
            }
        val photosTag = zzfyc.zzb()
        val photosLoggable = if (LogFlags.isUserBuild()) {
            Log.isLoggable(photosTag, Log.DEBUG)
        } else {
            Log.isLoggable(photosTag, Log.INFO)
        }

        if (photosLoggable) {
            "isPhotosDwfEnabled=false, photoSupportType=SUPPORT_NONE".chunked(4064 - photosTag.length)
                .forEach { Log.d(photosTag, it) }
        }

        photoSupportFlow.setValue(PhotoSupportType.SUPPORT_NONE)

        sessionSubscription = watchFaceEditingSessionController.zza()
            .subscribe(EditingStateListener(this))

        val requestTag = zzfyc.zzb()
        val requestLoggable = if (LogFlags.isUserBuild()) {
            Log.isLoggable(requestTag, Log.DEBUG)
        } else {
            Log.isLoggable(requestTag, Log.INFO)
        }

        if (requestLoggable) {
            val message = "Send request to start editing session. Preview size: $width"
            message.chunked(4064 - requestTag.length).forEach { Log.d(requestTag, it) }
        }

        scope.launch(
            block = { StartEditingRequest(this@LiveWatchFaceEditorImpl, width, compression, quality, resultState).run() },
        )
        return resultState.toSingle()
    }

    /**
     * Launches the stop request and then calls watchFace.zzd(null) right away, without waiting for
     * the request to finish.
     */
    override fun stopEditing(commit: Boolean): SingleValue<SuccessOrFailure> {
        val resultState = StateStore<SuccessOrFailure>(null)
        scope.launch { StopEditingRequest(commit, this@LiveWatchFaceEditorImpl, resultState).run() }
        this.watchFace.zzd(null)
        return resultState.toSingle()
    }

    /**
     * Packs the favorite id, the flattened component name, the stored style bytes and the
     * complication entries into one message. The preview bytes are added only when present.
     */
    fun zzb(): zzahm {
        val builder = zzahm.zza()
        builder.zzc(com.google.protobuf.Int32Value.of(this.watchFace.favoriteId))
        builder.zzb(com.google.protobuf.StringValue.of(ComponentName(this.watchFace.packageName, watchFace.className).flattenToString()))
        builder.zze(buildStyleOptions())
        builder.zza(complicationInfoValues())

        val bytes = this.previewBytes
        if (bytes != null) {
            builder.zzd(com.google.protobuf.ByteString.copyFrom(bytes, 0, bytes.size))
        }

        return builder.build()
    }

    // Hides settings whose indices are referenced only by unselected list options.
    fun zzi(currentUserStyleSettingsList: List<UserStyleSetting>): List<UserStyleSetting> {
        // Indices refer to positions in the input list, not to setting ids. Only list options,
        // which must be ListStyleOptionImpl, add indices.
        val complicationIndicesToShow: MutableSet<Int> = LinkedHashSet()
        // Collects the indices referenced by unselected options. Any index that the selected
        // option of some list also references is then kept visible.
        val currentIndexList: MutableSet<Int> = LinkedHashSet()
        for (setting in currentUserStyleSettingsList) {
            if (setting !is ListUserStyleSetting) continue

            for (option in setting.options) {
                // Options are compared by id bytes, not by identity. This matters because stored
                // selections are rebuilt from bytes.
                if (!Arrays.equals(option.id, setting.currentOption.id)) {
                    currentIndexList.addAll((option as ListStyleOptionImpl).zza())
                } else {
                    complicationIndicesToShow.addAll((option as ListStyleOptionImpl).zza())
                }
            }
        }

        // For example, take a list L at index 0 whose selected option X carries indices {1, 2} and
        // whose other option Y carries {2, 3}. Then hide = {2, 3} and show = {1, 2}, which leaves
        // {3}. Only the setting at index 3 is removed, and index 2 stays because X references it.
        currentIndexList.removeAll(complicationIndicesToShow)

        val filteredList = currentUserStyleSettingsList.filterIndexed { index, _ ->
            !currentIndexList.contains(index)
        }

        return filteredList
    }

    /**
     * Unlike the two-argument overload, the caller chooses the type here. The provider must belong
     * to one of complicationProviderApps, matched by component name; otherwise the method logs and
     * returns with no change.
     */
    fun setComplication(slot: ComplicationSlot, provider: ComplicationProvider, type: ComplicationType) {
        val tag = zzfyc.zzb()
        if (Log.isLoggable(tag, Log.INFO)) {
            val message =
                "Setting complication for peerId=$peerId and watchFace=${watchFace.displayName}: slot=${slot.slotId}, provider=${provider.name}, type=$type"
            message.chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        val providerApp = complicationProviderApps.firstOrNull { app ->
            app.zzd().any { it.zzb() == provider.componentName }
        }
        if (providerApp == null) {
            val errorTag = zzfyc.zzb()
            if (Log.isLoggable(errorTag, Log.ERROR)) {
                val message =
                    "Could not find provider app for ${provider.componentName}. This should never happen."
                message.chunked(4064 - errorTag.length).forEach { Log.e(errorTag, it) }
            }
            return
        }

        synchronized(complicationsLock) {
            val complicationProtoBuilder = zzgs.zza()
            complicationProtoBuilder.zzc(com.google.protobuf.Int32Value.of(slot.slotId))
            complicationProtoBuilder.zza(com.google.protobuf.Int32Value.of(type.index))
            complicationProtoBuilder.zzb(com.google.protobuf.StringValue.of(provider.componentName))
            // The stored entry holds the slot id, the type index and the provider component name.
            // zzb and zzh send these entries.
            complicationsBySlot[slot.slotId] = complicationProtoBuilder.build()
        }

        val complication = ComplicationChoiceImpl(
            zzfyc.zza(providerApp, watchFace),
            provider,
            type,
        )

        synchronized(slotsLock) {
            // Keeps the caller's bounds and provider app list. An existing key keeps its position
            // in the map, and a new key is appended at the end.
            slotsById[slot.slotId] = zzfxp(
                slot.slotId,
                slot.bounds,
                slot.providerApps,
                complication,
            )
            slotsFlow.setValue(slotsById.values.toList())
        }

        val screenshotTag = zzfyc.zzb()
        val isLoggable = if (LogFlags.isUserBuild()) {
            Log.isLoggable(screenshotTag, Log.DEBUG)
        } else {
            Log.isLoggable(screenshotTag, Log.INFO)
        }

        if (isLoggable) {
            val message = "Requesting screenshot due to newly set complication"
            message.chunked(4064 - screenshotTag.length).forEach { Log.d(screenshotTag, it) }
        }

        requestPreviewScreenshot()
    }

    /**
     * These static helpers give code outside this class, such as the launched requests and the
     * listener, access to private state and operations.
     */
    companion object {
        @JvmStatic
        fun zza(editor: LiveWatchFaceEditorImpl): Resources {
            return editor.resources
        }

        @JvmStatic
        fun zzc(editor: LiveWatchFaceEditorImpl): UserStyleProto {
            return editor.buildStyleOptions()
        }

        @JvmStatic
        fun zzd(editor: LiveWatchFaceEditorImpl): LatestValueStore<EditingState> {
            return editor.editingStateFlow
        }

        @JvmStatic
        fun zze(editor: LiveWatchFaceEditorImpl): LatestValueStore<Drawable> {
            return editor.previewFlow
        }

        @JvmStatic
        fun zzf(editor: LiveWatchFaceEditorImpl): WatchFaceEditingSessionController {
            return editor.watchFaceEditingSessionController
        }

        @JvmStatic
        fun zzg(editor: LiveWatchFaceEditorImpl): WatchFaceInfo {
            return editor.watchFace
        }

        @JvmStatic
        fun zzh(editor: LiveWatchFaceEditorImpl): Iterable<zzgs> {
            return editor.complicationInfoValues()
        }

        @JvmStatic
        fun zzj(editor: LiveWatchFaceEditorImpl, status: SessionCommitStatus) {
            editor.handleSessionEnded(status)
        }

        /**
         * Applies one session update. The slot infos and style settings are stored first because
         * updateComplicationSlots reads both. The maximum complication count is stored last.
         */
        @JvmStatic
        fun zzk(editor: LiveWatchFaceEditorImpl, update: EditingSessionUpdate) {
            synchronized(editor.slotsLock) {
                editor.complicationSlotInfos = update.zzb()
            }
            editor.applyStyleSettings(update.zzc())
            editor.updateComplicationSlots()
            editor.maxComplications = update.zza()
        }

        @JvmStatic
        fun zzl(editor: LiveWatchFaceEditorImpl) {
            editor.requestPreviewScreenshot()
        }

        /**
         * Replaces the bytes that zzb attaches. With null, zzb leaves the preview out.
         */
        @JvmStatic
        fun zzm(editor: LiveWatchFaceEditorImpl, previewBytes: ByteArray?) {
            editor.previewBytes = previewBytes
        }
    }
}
