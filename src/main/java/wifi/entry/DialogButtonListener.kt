package wifi.entry

import android.content.DialogInterface
import com.google.android.libraries.wear.companion.wifi.WifiEntryActivity

/**
 * Listener that receives click events from the buttons on the WiFi details dialog and calls the
 * appropriate presenter method as necessary.
 *
 * @param activity the hosting activity
 */
class DialogButtonListener(private val activity: WifiEntryActivity) :
    DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface?, which: Int) {
    // Positive opens the details dialog; negative notifies the requesting node and finishes. Any
    // other button code is ignored.
    when (which) {
      DialogInterface.BUTTON_POSITIVE -> activity.presenter.showWifiDetails()
      DialogInterface.BUTTON_NEGATIVE -> activity.presenter.cancel()
      else -> {}
    }
  }
}
