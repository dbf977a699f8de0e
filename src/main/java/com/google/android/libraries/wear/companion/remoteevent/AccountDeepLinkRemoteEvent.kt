package com.google.android.libraries.wear.companion.remoteevent

import kotlinx.parcelize.Parcelize

/** Remote event that is used to trigger the account deep link. */
@Parcelize object AccountDeepLinkRemoteEvent : DeepLinkRemoteEvent
