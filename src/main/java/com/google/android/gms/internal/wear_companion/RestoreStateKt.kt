package com.google.android.gms.internal.wear_companion

/** Whether this state is an active (started or resumed) state. */
val ProgressState.isActive: Boolean
  get() =
      when (this) {
        // A paused restore counts as inactive.
        ProgressState.NOT_STARTED,
        ProgressState.PAUSED,
        ProgressState.FINISHED -> false
        ProgressState.STARTED,
        ProgressState.RESUMED -> true
      }
