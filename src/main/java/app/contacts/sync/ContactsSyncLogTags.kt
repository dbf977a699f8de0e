package app.contacts.sync

import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator

/** The log tag of the contacts sync manager and its capability listener. */
internal val CONTACTS_SYNC_TAG: String =
  LogFlags.truncateTag("ContactsSyncManager").also { TagValidator.validateTag(it) }

/** The log tag of the contact image format lookup. */
internal val IMAGE_FORMAT_TAG: String = LogFlags.truncateTag("ImageFormat").also { TagValidator.validateTag(it) }
