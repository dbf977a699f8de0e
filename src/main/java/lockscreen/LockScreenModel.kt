package lockscreen

import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import reactive.Observable
import reactive.StateFlow
import result.Result2

/** The lock screen of one watch; the watch's settings models hold it for the app. */
interface LockScreenModel {
  val currentlyActiveLockScreen: StateFlow<Result2<LockScreenType, Unit>?>

  fun isLockScreenConfigurationSupported(): Observable<Boolean?>

  fun setLockScreen(type: LockScreenType): StateFlow<LockScreenConfigurationState>
}
