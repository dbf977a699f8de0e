package com.google.android.gms.internal.wear_companion

/** Log tag of the setting manager and its remote repository. */
val SETTING_MANAGER_LOG_TAG: String = TagValidator.validateTag("SettingManager".truncateTag())
