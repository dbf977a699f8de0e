package app.settings.local

import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.truncateTag

/** The log tag of the local settings. */
internal fun localSettingTag(): String = TagValidator.validateTag("LocalSetting".truncateTag())
