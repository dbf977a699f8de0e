/*
 * Renders a preview from the editor's current style options and complication values plus the given
 * settings, then completes the store with the result.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.google.common.base.Optional

/** Renders a preview for the given settings and completes the result with it. */
internal class ScreenshotRequest(
  private val editor: LiveWatchFaceEditorImpl,
  private val settings: SettingsRequest,
  private val completable: StateStore<Optional<Drawable>>,
) {

  suspend fun run() {
    val bitmap =
      editor.sessionController.renderPreview(
        editor.styleOptions,
        editor.complicationValues,
        settings,
      )
    val drawable = bitmap?.let { BitmapDrawable(editor.resources, it) }
    // A null bitmap yields an absent Optional, so the store is set in both cases.
    completable.setValue(Optional.fromNullable(drawable))
  }
}
