package com.google.android.gms.internal.wear_companion

// Suffix for a state's description; names the result only when it adds to the state label.
internal fun zza(
    state: zzavl,
    result: zzavm?,
): String {
    return buildString {
        // The result is named only when the combined label is non-blank; otherwise the suffix is
        // just ".".
        if (result != null && zzb(state, result).isNotBlank()) {
            append(" with ")
            append(result.zza())
        }
        append(".")
    }
}

internal fun zzb(
    state: zzavl,
    result: zzavm?,
): String {
    return buildString {
        append(state.zzb())
        if (result != null) {
            // Only FINISH states carry the result in the label.
            if (state == zzavl.FINISH) {
                append("-" + result.zzb())
            }
        }
    }
}
