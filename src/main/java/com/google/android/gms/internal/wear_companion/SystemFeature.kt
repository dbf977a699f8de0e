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
}
