/*
 * Runs a suspending block on a data item buffer and releases the buffer afterwards, even if the
 * block throws.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataItemBuffer

suspend inline fun <R> DataItemBuffer.useSuspend(block: suspend (DataItemBuffer) -> R): R {
    return try {
        block(this)
    } finally {
        this.release()
    }
}
