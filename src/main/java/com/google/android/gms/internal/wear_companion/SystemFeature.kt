package com.google.android.gms.internal.wear_companion

/** Features a watch reports during setup, which decide the steps it gets. */
enum class SystemFeature {
    TETHER_CONFIG,
    RESTRICTED_CONNECTIVITY,
    RESTORE_SUPPORTED,
    ENABLE_BACKUP_IN_SETUP_SUPPORTED,
    FACTORY_RESET_PROTECTION,
    PRELOADED_ASSISTANT,
    SIGNALS_OOBE_DONE,
    TALKBACK_MISTRIGGER,
    /** The watch checks in with Play services during setup (the GMS check-in step). */
    GMS_CHECKIN,
    /** The watch updates itself during setup (the day-zero OTA step). */
    DAY0_OTA,
    /** The watch reports detailed OTA states (update found, installing, finalizing). */
    DETAILED_OTA_STATUS,
}
