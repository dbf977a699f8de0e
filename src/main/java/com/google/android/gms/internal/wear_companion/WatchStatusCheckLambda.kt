/*
 * Takes a DataItemSnapshot and, holding the controller's state lock, checks whether its authority
 * is one of the connected node ids. If it is, the payload is parsed as a DisabledSetting and its
 * isDisabled is ANDed into the shared allowFlag. Snapshots from nodes that are not connected leave
 * the flag untouched. Every instance built by create shares the same Ref.BooleanRef, so results
 * collect in one place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.gms.internal.wear_companion

import app.companion.DisabledSetting
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

/**
 * Suspending lambda that clears the allow flag unless a connected watch reports that it allows
 * silencing the phone.
 */
internal class WatchStatusCheckLambda(
    controller: DynamicRingerController,
    allowFlag: Ref.BooleanRef,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var watchStatus: Any? = null
    val allowFlag: Ref.BooleanRef = allowFlag
    val controller: DynamicRingerController = controller

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Passing the same allowFlag on makes every snapshot update one shared flag.
        val lambda = WatchStatusCheckLambda(controller, allowFlag, completion as Continuation<Any?>)
        lambda.watchStatus = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as DataItemSnapshot?, p2 as Continuation<*>) as WatchStatusCheckLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val status = watchStatus as DataItemSnapshot

        // The lock makes the connected-node check and the flag update one step with respect to
        // other code holding the same lock.
        synchronized(DynamicRingerController.getStateLock(controller)) {
            if (status.getAuthority() in DynamicRingerController.getConnectedNodeIds(controller)) {
                val disabledSettings = DisabledSetting.parseFrom(status.getPayload())
                // The flag can only drop from true to false: true with isDisabled false becomes
                // false, and a later true cannot restore it.
                allowFlag.element = allowFlag.element && disabledSettings.isDisabled
            }
        }

        return Unit
    }
}
