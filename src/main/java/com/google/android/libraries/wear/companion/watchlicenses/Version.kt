package com.google.android.libraries.wear.companion.watchlicenses

/** The watch's licence protocol: only V2 watches list their app licences to the phone. */
enum class Version { V1, V2 }
