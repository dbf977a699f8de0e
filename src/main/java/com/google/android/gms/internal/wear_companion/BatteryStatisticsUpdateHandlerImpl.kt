package com.google.android.gms.internal.wear_companion

import android.util.Log
import checks.Checks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import polling.PollingIntervals
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps at most one periodic refresh job; every schedule is preceded by a cancel, so two loops
 * never run together.
 */
class BatteryStatisticsUpdateHandlerImpl(
    private val batteryStatisticsMessageSender: BatteryStatisticsMessageSender,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
) : BatteryStatisticsUpdateHandler {

    /**
     * Set by startPolling; reading version or nodeId earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var version: BatteryDataVersion
    internal lateinit var nodeId: String
    internal var updateIntervalInMillis =
        PollingIntervals.defaultMillis()
    /**
     * Shared across startPolling calls; only resetPollCount sets it back to zero.
     */
    internal val pollCount = AtomicInteger(0)

    override fun resetPollCount() {
        pollCount.set(0)
    }

    /**
     * API to set update interval in millis.
     *
     * <p>If a periodic refresh is active, it is rescheduled with the new interval.
     */
    override fun setUpdateIntervalInMillis(updateIntervalInMillis: Long) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            val msg =
                "set updateIntervalInMillis: $updateIntervalInMillis, this.updateIntervalInMillis: ${this.updateIntervalInMillis}"
            msg.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }
        // An unchanged value is a no-op, so a running job is not restarted.
        if (updateIntervalInMillis != this.updateIntervalInMillis) {
            val previousIntervalInMillis = this.updateIntervalInMillis
            this.updateIntervalInMillis = updateIntervalInMillis
            // Throws when the new interval is below PollingIntervals.minimumMillis(); the previous
            // interval is kept in that case.
            try {
                checkIntervalValid()
            } catch (e: Throwable) {
                this.updateIntervalInMillis = previousIntervalInMillis
                throw e
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                val msg = "job?.isActive: " + job?.isActive
                msg.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
            }
            // With no active job, the new interval only takes effect at the next startPolling.
            if (job != null && job!!.isActive) {
                cancelPeriodicRefresh()
                schedulePeriodicRefresh()
            }
        }
    }

    /**
     * Starts periodic polling of battery data from the specified node. It will use
     * `setUpdateIntervalInMillis` from previous call.
     *
     * @param nodeId The node (Wear Os Watch) to generate battery data from.
     * @param version The version of battery data to generate on the remote device.
     */
    override fun startPolling(nodeId: String, version: BatteryDataVersion) {
        if (Log.isLoggable(TAG, Log.INFO)) {
            val msg =
                "start polling watch battery data for watch- $nodeId, version: $version"
            msg.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }

        // Stored before scheduling because the coroutine reads nodeId and version from this object
        // on every refresh.
        this.nodeId = nodeId
        this.version = version
        // Cancel the previous coroutine related to this nodeId if any.
        cancelPeriodicRefresh()
        schedulePeriodicRefresh()
    }

    /**
     * Cancels the periodic refresh job for the current [nodeId].
     */
    override fun stopPolling() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            val msg = "Stop polling request received for watch- ${nodeIdOrNull()}"
            msg.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }

        // Cancel the coroutine related to this nodeId if any.
        cancelPeriodicRefresh()

        if (Log.isLoggable(TAG, Log.INFO)) {
            val msg = "Stopped polling for watch- ${nodeIdOrNull()}"
            msg.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }
    }

    private var job: Job? = null

    private fun nodeIdOrNull(): String? = if (this::nodeId.isInitialized) nodeId else null

    fun requestRefresh(nodeId: String, version: BatteryDataVersion) {
        batteryStatisticsMessageSender.sendRefresh(nodeId, version)

        if (Log.isLoggable(TAG, Log.INFO)) {
            val msg = "Battery refresh requested for watch- $nodeId"
            msg.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }
    }

    private fun cancelPeriodicRefresh() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            val msg =
                "canceling periodic refresh, nodeId: ${nodeIdOrNull()}, interval: $updateIntervalInMillis, job?.isActive: ${job?.isActive}"
            msg.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }
        // Cancellation is cooperative; the loop exits at its next delay or isActive check.
        job?.cancel()
        job = null
    }

    private fun checkIntervalValid() {
        Checks.checkState(
            updateIntervalInMillis >= PollingIntervals.minimumMillis(),
            "Battery Data cannot be polled periodically in intervals less than ${PollingIntervals.minimumMillis()} millis.",
        )
    }

    private fun schedulePeriodicRefresh() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            val msg =
                "scheduling periodic refresh, nodeId: $nodeId, interval: $updateIntervalInMillis"
            msg.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }

        // Rechecked here because startPolling reaches this point without going through
        // setUpdateIntervalInMillis.
        checkIntervalValid()

        // Each job gets its own scope on the main dispatcher, so the stored job is the only handle
        // for stopping it.
        job = CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
            periodicRefreshCoroutine(
                this@BatteryStatisticsUpdateHandlerImpl,
                this
            )
        }
    }

    companion object {
        internal val TAG =
            LogFlags.truncateTag("BatStatsUpdateHandler").also {
                TagValidator.validateTag(it)
            }
    }
}
