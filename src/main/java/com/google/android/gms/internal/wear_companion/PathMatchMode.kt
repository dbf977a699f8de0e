package com.google.android.gms.internal.wear_companion

/** How a [DeleteRequest] matches data item paths: the exact path, or every path under a prefix. */
enum class PathMatchMode {
    EXACT,
    PREFIX,
}
