package com.google.android.gms.internal.wear_companion

/** The setup logger's timers: the one that spans a whole setup session. */
enum class SetupTimerType : Counter {
    COMPANION_SETUP_SESSION_TIMER,
    ;

    override fun counterName(): String = name
}
