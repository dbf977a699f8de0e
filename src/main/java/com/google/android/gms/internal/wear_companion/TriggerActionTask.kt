/*
 * Runnable that performs a notification action by intent id with the given replies through the
 * host's action handler, turning its true or false outcome into SUCCESS or FAILURE in the result
 * stream.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import reply.NotificationReply

internal class TriggerActionTask(
    private val resultStream: StateStore<SuccessOrFailure>,
    private val host: NotificationBridgeHost,
    private val intentId: String,
    private val replies: List<NotificationReply>
) : Runnable {
    override fun run() {
        resultStream.setValue(if (host.actionHandler.performAction(intentId, replies)) {
            SuccessOrFailure.SUCCESS
        } else {
            SuccessOrFailure.FAILURE
        })
    }
}
