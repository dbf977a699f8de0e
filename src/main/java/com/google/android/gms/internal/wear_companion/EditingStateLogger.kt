package com.google.android.gms.internal.wear_companion

import android.util.Log

/** Stores the current editing state on the model and logs it. */
internal class EditingStateLogger(private val model: WatchFacesModelImpl) :
  Function1<WatchFacesSessionState, Unit> {
  override fun invoke(editingState: WatchFacesSessionState) {
    // The model is updated before any logging, so the stored state never depends on whether INFO
    // logging is enabled.
    model.updateEditingState(editingState)
    if (Log.isLoggable(WatchFacesModelTags.TAG, Log.INFO)) {
      // Long messages are split into chunks that fit in a single log entry.
      for (chunk in
        "$editingState is current editing state".chunked(4064 - WatchFacesModelTags.TAG.length)) {
        Log.i(WatchFacesModelTags.TAG, chunk)
      }
    }
  }
}
