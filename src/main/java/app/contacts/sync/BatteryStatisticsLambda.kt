/*
 * Reads the first value from a paired watch's battery statistics stream as a two-argument suspend
 * lambda. The first run turns the stream into a flow and starts a block that takes its first item,
 * with this lambda as that block's completion. When the lambda is resumed, it hands that item
 * back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import com.google.android.libraries.wear.companion.watch.PairedWatch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first

// ==================== Coroutine Lambdas ====================

internal class BatteryStatisticsLambda(
    private val label: PairedWatch,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        BatteryStatisticsLambda(label, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as BatteryStatisticsLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val resumed = value.getOrThrow()
        if (state == 0) {
            val flow = label.batteryModel.batteryStatisticsColdStream.toFlow()
            state = 1
            // state is set to 1 before the block starts, so a resume returns the collected value
            // instead of reading the stream a second time.
            return (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(this)
        }
        return resumed
    }
}
