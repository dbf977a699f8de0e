package com.google.android.gms.internal.wear_companion

/** Told, on the main dispatcher, that a channel session's stream broke (with what broke). */
typealias StreamErrorReporter = (String) -> Unit
