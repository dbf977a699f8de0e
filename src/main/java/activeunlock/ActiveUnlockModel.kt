package activeunlock

import android.content.Intent
import reactive.StateFlow

/**
 * Active Unlock for one watch: whether it is supported, its settings tile and settings screen. The
 * support and summary streams hold null until the first answer.
 */
interface ActiveUnlockModel {
  fun createActiveUnlockSettingsIntent(): Intent

  fun getActiveUnlockTileSummary(): StateFlow<String?>

  fun getActiveUnlockTileTitle(): String

  fun isActiveUnlockSupported(): StateFlow<Boolean?>
}
