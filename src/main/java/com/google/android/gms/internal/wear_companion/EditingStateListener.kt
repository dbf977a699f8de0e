/*
 * Routes each session message to the editor by type: an end passes its status on, an update is
 * applied, and other messages are ignored.
 */
package com.google.android.gms.internal.wear_companion

/** Forwards session messages to the editor. */
internal class EditingStateListener(private val editor: LiveWatchFaceEditorImpl) :
  (Session) -> Unit {

  override fun invoke(sessionMessage: Session) {
    if (sessionMessage is SessionEnded) {
      editor.onEditingSessionEnded(sessionMessage.status)
    } else if (sessionMessage is EditingSessionUpdate) {
      editor.applySessionUpdate(sessionMessage)
    }
  }
}
