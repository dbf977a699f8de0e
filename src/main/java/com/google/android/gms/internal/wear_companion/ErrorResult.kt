package com.google.android.gms.internal.wear_companion

/** The watch's eUICC failed the request with [code]. */
data class ErrorResult(val code: Int) : ProfileInfo2()
