package com.google.android.gms.internal.wear_companion

// Call state together with the intents that act on the call.
sealed class CallState
