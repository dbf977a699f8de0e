package wifi.entry

import android.content.DialogInterface
import android.view.KeyEvent
import com.google.android.libraries.wear.companion.wifi.WifiEntryActivity

/**
 * Listener that receives key events from the WiFi details dialog and finishes the activity if the
 * back key was pressed.
 *
 * @param activity the hosting activity
 */
class BackKeyListener(private val activity: WifiEntryActivity) :
    DialogInterface.OnKeyListener {

  override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
    // Returning true consumes the back key, so the dialog never handles it itself; other keys keep
    // their default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      activity.finish()
      return true
    }
    return false
  }
}
