package com.google.android.libraries.wear.companion.remoteevent

/** A remote event that asks the phone to open a deep link (the account deep link). */
interface DeepLinkRemoteEvent
