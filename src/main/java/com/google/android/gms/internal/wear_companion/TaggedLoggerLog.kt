package com.google.android.gms.internal.wear_companion

/** Logs a message the caller does not rate: the step factories use it for steps they do not know. */
fun TaggedLogger.log(msgGen: () -> Any) = warn(msgGen)
