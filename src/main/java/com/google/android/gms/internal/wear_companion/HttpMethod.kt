package com.google.android.gms.internal.wear_companion

/** HTTP method of a carrier web view request. */
enum class HttpMethod {
    GET,
    POST,
}
