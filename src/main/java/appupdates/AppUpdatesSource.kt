package appupdates

import app.update.AppUpdate
import reactive.StateFlow

/** The phone's app installs, updates and removals, as a stream. */
interface AppUpdatesSource {
  val appUpdates: StateFlow<AppUpdate>
}
