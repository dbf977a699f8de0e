package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.SharedFlow

/** Reads the setup status that a status stream holds now. */
object SetupStatuses {
  /** The latest status, or null before setup reported one. */
  fun current(statuses: SharedFlow<SetupStatus>): SetupStatus? = statuses.replayCache.lastOrNull()
}
