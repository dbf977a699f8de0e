/*
 * Drives one live watch face editing session and exposes its state to the UI as LiveData.
 * startEditing opens the session and, only when it succeeds, subscribes to the editor's slot,
 * style and preview streams, which refresh the cached lists used by findSlot and findStyle and
 * post to the matching LiveData. User picks go through setComplication and applyStyle, while
 * styleChanges and complicationsChanged carry only updates that arrive outside those calls.
 * finishEditing and discardEditing dispose every subscription before calling stopEditing.
 */
package com.torsazo.companion.aw.wear3.watchface.edit

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.torsazo.android.common.utils.Logger
import reactive.Observable
import reactive.Disposable
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.StyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting

class EditWatchfaceViewModel(application: Application): AndroidViewModel(application) {
    private var editingDisposable: Disposable? = null
    private var slotsDisposable: Disposable? = null
    private var stylesDisposable: Disposable? = null
    private var previewDisposable: Disposable? = null
    private var editor: LiveWatchFaceEditor? = null
    /**
     * Kept in step with the editor's streams so lookups answer at once instead of waiting on the
     * posted LiveData.
     */
    private val slotList = ArrayList<ComplicationSlot>()
    private val styleList = ArrayList<UserStyleSetting>()

    private val slotsLiveData = MutableLiveData<List<ComplicationSlot>>()
    val slots: LiveData<List<ComplicationSlot>> = slotsLiveData

    private val stylesLiveData = MutableLiveData<List<UserStyleSetting>>()
    val styles: LiveData<List<UserStyleSetting>> = stylesLiveData

    private val editingStartedLiveData = MutableLiveData<Boolean>()
    val editingStarted: LiveData<Boolean> = editingStartedLiveData

    private val previewImageLiveData = MutableLiveData<Drawable>()
    val previewImage: LiveData<Drawable> = previewImageLiveData

    /** The styles and slots as the watch changes them, not as they follow the user's own picks. */
    private val styleChangesLiveData = MutableLiveData<List<UserStyleSetting>>()
    val styleChanges: LiveData<List<UserStyleSetting>> = styleChangesLiveData

    private val complicationsChangedLiveData = MutableLiveData<List<ComplicationSlot>>()
    fun complicationsChanged(): LiveData<List<ComplicationSlot>> = complicationsChangedLiveData

    /** Set while the user's pick is handed to the editor, which publishes its updates at once. */
    private var applyingPick = false

    private val finishRequestLiveData = MutableLiveData<Boolean>()
    val finishRequest: LiveData<Boolean> = finishRequestLiveData

    fun findSlot(slotId: Int): ComplicationSlot? {
        return slotList.find { it.slotId == slotId }
    }

    fun findStyle(styleId: String?): UserStyleSetting? {
        // Null or empty ids, which a page gets without style arguments, match nothing.
        return if (styleId.isNullOrEmpty()) {
            null
        } else {
            styleList.find { it.id == styleId }
        }
    }

    /**
     * Empties the caches at once, while observers see the empty lists only when the posts reach
     * the main thread.
     */
    fun clearData() {
        slotList.clear()
        styleList.clear()
        stylesLiveData.postValue(emptyList<UserStyleSetting>())
        slotsLiveData.postValue(emptyList<ComplicationSlot>())
    }

    fun requestFinish() {
        finishRequestLiveData.postValue(true)
    }

    fun finishEditing(): Observable<SuccessOrFailure>? {
        disposeSubscriptions()
        // Returns null when startEditing was never called; the streams are disposed first so no
        // update is delivered while stopping.
        return editor?.stopEditing(true)
    }

    fun setComplication(slot: ComplicationSlot, provider: ComplicationProvider) {
        // The flag is cleared in finally even if setComplication throws, and here the exception
        // reaches the caller.
        applyingPick = true
        try {
            editor?.setComplication(slot, provider)
        } finally {
            applyingPick = false
        }
    }

    fun applyStyle(style: UserStyleSetting, option: StyleOption) {
        // Unlike setComplication, failures here are logged and swallowed.
        try {
            applyingPick = true
            editor?.setStyle(style, option)
        } catch (e: Exception) {
            Logger.w("EditWatchfaceViewModel", e, "set style error")
        } finally {
            applyingPick = false
        }
    }

    /**
     * 开始编辑
     */
    fun startEditing(editor: LiveWatchFaceEditor) {
        // The editor is kept even if the start later fails, so finishEditing and discardEditing
        // can still stop it.
        this.editor = editor
        this.editingDisposable = editor.startEditing(
            WATCHFACE_PREVIEW_WIDTH,
            LiveWatchFaceEditor.PreviewCompressionType.WEBP_LOSSLESS,
            CHANGE_WATCHFACE_PREVIEW_DISPLAY_TIME
        ).subscribe { result ->
            Logger.logFormat("EditWatchfaceViewModel", "start editing result:%b", result.isSuccess())
            // Observers get false on failure, and then no slot, style or preview stream is
            // subscribed.
            editingStartedLiveData.postValue(result.isSuccess())
            if (result.isSuccess()) {
                subscribeToEditor(editor)
            }
        }
    }

    private fun subscribeToEditor(editor: LiveWatchFaceEditor) {
        slotsDisposable =
            editor.complicationSlots.subscribe { slots ->
                applySlots(slots)
            }

        stylesDisposable =
            editor.userStyleSettings.subscribe { styles ->
                applyStyles(styles)
            }

        previewDisposable =
            editor.preview.subscribe { preview ->
                previewImageLiveData.postValue(preview)
            }
    }

    /**
     * 取消编辑
     */
    fun discardEditing() {
        disposeSubscriptions()
        // The result of stopEditing is not kept here, unlike finishEditing, which hands it back.
        editor?.stopEditing(false)
    }

    private fun disposeSubscriptions() {
        // Nulling each field after disposing lets a repeated call do nothing.
        editingDisposable?.dispose()
        slotsDisposable?.dispose()
        stylesDisposable?.dispose()
        previewDisposable?.dispose()
        editingDisposable = null
        slotsDisposable = null
        stylesDisposable = null
        previewDisposable = null
    }

    private fun applyStyles(list: List<UserStyleSetting>) {
        Logger.logFormat("EditWatchfaceViewModel", "StyleList livedata receives callback %s", list.size)
        styleList.clear()
        styleList.addAll(list)
        stylesLiveData.postValue(list)
        // Updates published while applyingPick is set come from the user's own pick, so only
        // stylesLiveData hears them.
        if (!applyingPick) styleChangesLiveData.postValue(list)
    }

    private fun applySlots(list: List<ComplicationSlot>) {
        Logger.logFormat("EditWatchfaceViewModel", "ComplicationSlots livedata receives callback %s", list.size)
        slotList.clear()
        slotList.addAll(list)
        slotsLiveData.postValue(list)
        // Same rule as applyStyles, for the slot stream.
        if (!applyingPick) complicationsChangedLiveData.postValue(list)
    }

    companion object {
        /**
         * Passed to startEditing as the preview width, with the next constant as its last
         * argument.
         */
        private const val WATCHFACE_PREVIEW_WIDTH = 360
        private const val CHANGE_WATCHFACE_PREVIEW_DISPLAY_TIME = 100
    }
}
