/*
 * Builds one FlowHolder around this callback at construction and returns it from jsObject, so
 * every read gives the web view the same instance.
 */
package com.google.android.gms.internal.wear_companion

import esim.flow.CarrierWebViewCallback
import esim.provisioning.PeriodicSchedule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

class CarrierWebViewCallbackImpl(
    private val eventChannel: SendChannel<Any>,
    private val coroutineScope: CoroutineScope,
) : CarrierWebViewCallback() {
    private val flowHolder: FlowHolder = FlowHolder(this)

    override val jsObject: Any
        get() = flowHolder

    companion object {
        /**
         * These tags live in the companion, so all instances share one tag pair from TagValidator.
         */
        private val logTags: Array<String> =
            TagValidator.makeTagPair(LogTag.getWebViewTag(), "[VerizonWebViewCallback]")
        private val defaultSchedule = PeriodicSchedule(TimeUnit.MINUTES.toSeconds(3L))
    }
}
