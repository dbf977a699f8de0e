package com.google.android.gms.internal.wear_companion

/** The setup logger's counters of a setup session's start and end and of its logging slips. */
enum class SetupLogEvent : Counter {
    COMPANION_SETUP_SESSION_START,
    COMPANION_SETUP_SESSION_END_SUCCESSFUL,
    COMPANION_SETUP_SESSION_END_FAILED,
    COMPANION_SETUP_LOGGING_SESSION_EXTRA_START,
    COMPANION_SETUP_LOGGING_SESSION_FALSE_END,
    COMPANION_SETUP_LOGGING_STAGE_EXTRA_START,
    COMPANION_SETUP_LOGGING_STAGE_FALSE_END,
    COMPANION_SETUP_LOGGING_STAGE_LOG_OUTSIDE_SESSION,
    ;

    override fun counterName(): String = name
}
