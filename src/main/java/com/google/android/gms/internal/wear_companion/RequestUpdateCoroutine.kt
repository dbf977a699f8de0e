/*
 * Coroutine body that starts the owner's OTA status update and ignores the scope it receives.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

internal class RequestUpdateCoroutine(
    private val owner: DayZeroOtaSetupStepImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.startOtaStatusUpdate()
    }
}
