package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable

/** Renders a fresh preview and publishes it together with its encoded bytes. */
internal class ScreenshotRefresh(
  private val editor: LiveWatchFaceEditorImpl,
) {

  suspend fun run() {
    val bitmap =
      editor.sessionController.renderPreview(
        editor.styleOptions,
        editor.complicationValues,
      )
    // A null render leaves previewBytes and previewFlow unchanged, so the last preview stays
    // published.
    if (bitmap != null) {
      editor.previewBytes = BitmapCodec.encode(bitmap, 100)
      editor.previewFlow.setValue(BitmapDrawable(editor.resources, bitmap))
    }
  }
}
