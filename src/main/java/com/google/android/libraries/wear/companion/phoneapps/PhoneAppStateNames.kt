package com.google.android.libraries.wear.companion.phoneapps

/** A phone app's install state, as the package change receiver names it. */
internal typealias zzb = PhoneAppState
