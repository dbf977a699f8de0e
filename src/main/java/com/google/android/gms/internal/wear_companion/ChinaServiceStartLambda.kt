package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** Hands the result of starting the persistent service back unchanged. */
internal val passStartResult: suspend (SuccessOrFailure) -> SuccessOrFailure = { result -> result }
