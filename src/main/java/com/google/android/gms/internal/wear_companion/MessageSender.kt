/*
 * Sends a byte payload to a watch node on a path, either as a single value to observe or as a
 * suspending call.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.MessageOptions
import com.google.android.libraries.wear.common.result.SuccessOrFailure

interface MessageSender {
    fun sendMessage(nodeId: String, path: String, payload: ByteArray, options: MessageOptions? = null): CurrentValueSingle<SuccessOrFailure?>

    suspend fun sendMessageSuspend(nodeId: String, path: String, payload: ByteArray): ByteArray?
}
