/*
 * Shuts the notification service down only when the lookup succeeded and returned an empty list,
 * and otherwise leaves it running.
 */
package com.google.android.gms.internal.wear_companion

import result.Result2

internal class ShutdownCheckLambda(
    private val manager: NotificationServiceShutdownManager,
) : (Result2<List<*>>) -> Unit {

    public override fun invoke(value: Result2<List<*>>): Unit {
        val result = value.value
        if (value.isSuccess && (result as List<*>).isEmpty()) {
            this.manager.shutDown()
        }
    }
}
