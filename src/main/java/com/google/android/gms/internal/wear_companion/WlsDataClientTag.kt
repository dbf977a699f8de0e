package com.google.android.gms.internal.wear_companion

/** Log tag of the data client that receives data items through the wearable listener service. */
internal val WLS_DATA_CLIENT_TAG: String = TagValidator.validateTag(LogFlags.truncateTag("WlsDataClient"))
