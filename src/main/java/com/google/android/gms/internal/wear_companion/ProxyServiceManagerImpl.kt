/*
 * Drives a proxy through the STOPPED, STARTED, STOPPING and RESTARTING states, and onStart, onStop
 * and the job completion callback each change state under one lock. Starting creates a fresh Job,
 * hands a scope built on it to the network and Bluetooth managers, and arms a health check.
 * Stopping cancels that job. When the job completes, the state returns to STOPPED, and onStart
 * runs again if a restart was requested in the meantime. The companion accessors let outside code
 * read the lock, the policies and the state, set the state and schedule restarts.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.io.IOException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.gms.internal.wear_companion.ProxyServiceState as ServiceState

internal class ProxyServiceManagerImpl(
  private val bluetoothConnectionManager: BluetoothConnectionManager,
  private val networkConnectionManager: NetworkConnectionManager,
  private val defaultCoroutineDispatcher: DefaultDispatcherHolder,
  clock: Clock,
):
  ResponseListener
{
  // Jobs and Coroutines
  private var proxyJob: CompletableJob? = null
  // Holds the pending delayed restart. There is at most one, because scheduleRestart cancels the
  // previous one and onStop cancels it too.
  private var restartJob: Job? = null
  private var healthCheckJob: Job? = null

  // Component Metrics
  private val stateHistory = EventLog("State History", filterDuplicates = true)

  // Failsafe
  private val retryPolicy = RateLimiter(
    5, 2.minutes, clock
  )
  // Its delay is reset when a health check passes and on every onStop.
  private val backoffPolicy = BackoffDelay(
    1.minutes, 75.minutes, 2.0
  )

  // State
  private val lock = Object()
  // Changed only through updateState, while the health-check coroutine reads it without taking the
  // lock.
  private var state = ServiceState.STOPPED

  // Completion callback of the proxy job, and the completion cause is ignored.
  private fun onJobComplete(e: Throwable?) {
    synchronized(lock) {
      proxyJob = null
      val previousState = state
      // STOPPED must be set before onStart runs below, because from RESTARTING onStart would only
      // wait. The nested synchronized block is reentrant.
      updateState(ServiceState.STOPPED)
      when (previousState) {
        ServiceState.STOPPING -> {
          logDebug{ "...proxy stopped." }
        }
        ServiceState.RESTARTING -> {
          logDebug{ "...restarting proxy..." }
          onStart()
        }
        else -> {
          logWarning { "Unexpected state while stopping: $previousState" }
        }
      }
    }
  }

  private fun updateState(newState: ServiceState) {
    state = newState
    stateHistory.addLast(newState)
  }

  // The restart runs in its own SupervisorJob scope, so cancelling the proxy job does not cancel
  // it. After the delay, onStart acts on whatever the state is at that moment.
  private fun scheduleRestart(restartDelay: Duration) {
    restartJob?.cancel()
    restartJob = CoroutineScope(defaultCoroutineDispatcher.dispatcher + SupervisorJob()).launch {
      logInfo{ "Proxy scheduled to restart in $restartDelay" }
      delay(restartDelay)
      logInfo{ "Scheduled restart is now" }
      onStart()
    }
  }

  // Writes the job states first, then the indented state history and both managers' dumps. The
  // finally block restores the indent even if a dump throws.
  @Throws(IOException::class)
  override fun onMessage(ipw: IndentingPrintWriter) {
    ipw.println("=== ProxyServiceManager ===")
    ipw.println("proxyJob:       ${proxyJob?.getStateName()}")
    ipw.println("restartJob:     ${restartJob?.getStateName()}")
    ipw.println("healthCheckJob: ${healthCheckJob?.getStateName()}")
    ipw.write('\n'.code)
    ipw.indentLevel++
    try {
      stateHistory.dump(ipw)
      ipw.write('\n'.code)
      bluetoothConnectionManager.dump(ipw)
      ipw.write('\n'.code)
      networkConnectionManager.dump(ipw)
    } finally {
      ipw.indentLevel--
    }
  }

  // From STOPPING this only marks RESTARTING, and the actual start happens in onJobComplete once
  // the old job finishes.
  override fun onStart() {
    synchronized(lock) {
      when (state) {
        ServiceState.STOPPED -> {
          logDebug{ "Starting proxy..." }
          updateState(ServiceState.STARTED)

          // A new Job is created for each start, so its cancellation and its completion callback
          // apply to this run only.
          val newProxyJob = Job()
          proxyJob = newProxyJob
          val jobProxyScopeExceptionHandler = ProxyJobExceptionHandler(
            CoroutineExceptionHandler,
            this@ProxyServiceManagerImpl,
            newProxyJob
          )
          val jobProxyScope = CoroutineScope(
            defaultCoroutineDispatcher.dispatcher +
              newProxyJob +
              jobProxyScopeExceptionHandler
          )
          newProxyJob.invokeOnCompletion(::onJobComplete)

          // Start subcomponents
          networkConnectionManager.start(jobProxyScope)
          bluetoothConnectionManager.start(jobProxyScope)

          // Schedule health check.
          healthCheckJob?.cancel()
          // For example, if the state is still STARTED when the timeout elapses, the backoff delay
          // resets. If the proxy stopped or restarted meanwhile, the grown delay is kept.
          healthCheckJob = CoroutineScope(
            defaultCoroutineDispatcher.dispatcher + SupervisorJob()
          ).launch {
            delay(ProxyManagerConstants.getTimeout())
            if (state == ServiceState.STARTED) {
              logDebug{ "Health check succeeded" }
              backoffPolicy.resetDelay()
            } else {
              logDebug{ "Health check failed" }
            }
          }
        }
        ServiceState.STOPPING -> {
          logDebug{ "Triggering proxy restart..." }
          updateState(ServiceState.RESTARTING)
        }
        ServiceState.STARTED -> {
          logDebug{ "Already started." }
        }
        ServiceState.RESTARTING -> {
          logDebug { "Waiting to restart." }
        }
      }
    }
  }

  // The health check and any scheduled restart are cancelled, and the backoff is reset, whatever
  // the state. From STARTED the state stays STOPPING until onJobComplete sets STOPPED.
  override fun onStop() {
    synchronized(lock) {
      healthCheckJob?.cancel()
      restartJob?.cancel()
      backoffPolicy.resetDelay()

      when (state) {
        ServiceState.STARTED -> {
          val currentProxyJob = proxyJob
          if (currentProxyJob == null) {
            logWarning{ "Proxy started, but no job present! Proxy stopped." }
            updateState(ServiceState.STOPPED)
          } else {
            logDebug{ "Stopping proxy..." }
            updateState(ServiceState.STOPPING)
            currentProxyJob.cancel()
          }
        }
        ServiceState.STOPPED -> {
          logDebug{ "Already stopped." }
        }
        ServiceState.STOPPING -> {
          logDebug{ "Already stopping." }
        }
        // Switching back to STOPPING makes onJobComplete simply stop instead of calling onStart.
        ServiceState.RESTARTING -> {
          logDebug { "Proxy already stopping; canceling restart." }
          updateState(ServiceState.STOPPING)
        }
      }
    }
  }

  /** The manager's state as its job's exception handler (ProxyJobExceptionHandler) reads and changes it. */
  companion object {
    @JvmStatic
    fun getLock(manager: ProxyServiceManagerImpl): Any = manager.lock

    @JvmStatic
    fun getRetryPolicy(manager: ProxyServiceManagerImpl) = manager.retryPolicy

    @JvmStatic
    fun getBackoffPolicy(manager: ProxyServiceManagerImpl) = manager.backoffPolicy

    @JvmStatic
    fun getHealthCheckJob(manager: ProxyServiceManagerImpl) = manager.healthCheckJob

    @JvmStatic
    fun getState(manager: ProxyServiceManagerImpl) = manager.state

    @JvmStatic
    fun setState(manager: ProxyServiceManagerImpl, state: ServiceState) = manager.updateState(state)

    /**
     * Converts milliseconds to a Duration, so 60000 becomes one minute.
     */
    @JvmStatic
    fun scheduleRestart(manager: ProxyServiceManagerImpl, delayMillis: Long) =
      manager.scheduleRestart(delayMillis.milliseconds)
  }
}

// Messages are split into chunks so that each log line stays within the log entry size limit.
private inline fun logDebug(message: () -> String) {
  // logTag[0] is the Android tag, and logTag[1] is a prefix written before each chunk.
  val logTag = ProxyManagerConstants.getLogTag()
  // When the debug level is configured, DEBUG must be loggable; otherwise INFO is enough. The
  // message lambda runs only when this check passes.
  val loggable =
    if (LogConfig.useDebugLevel()) Log.isLoggable(logTag[0], Log.DEBUG)
    else Log.isLoggable(logTag[0], Log.INFO)
  if (loggable) {
    // Each chunk leaves room for the prefix, the space and the tag. With a 10-character tag and a
    // 5-character prefix, 4064-5-1-10 leaves 4048 characters per line.
    for (line in message().chunked(4064 - logTag[1].length - 1 - logTag[0].length)) {
      Log.d(logTag[0], "${logTag[1]} $line")
    }
  }
}

private inline fun logInfo(message: () -> String) {
  val logTag = ProxyManagerConstants.getLogTag()
  if (Log.isLoggable(logTag[0], Log.INFO)) {
    // Uses the same chunking as logDebug, gated only on INFO.
    for (line in message().chunked(4064 - logTag[1].length - 1 - logTag[0].length)) {
      Log.i(logTag[0], "${logTag[1]} $line")
    }
  }
}

private inline fun logWarning(message: () -> String) {
  val logTag = ProxyManagerConstants.getLogTag()
  if (Log.isLoggable(logTag[0], Log.WARN)) {
    // Uses the same chunking, gated on WARN.
    for (line in message().chunked(4064 - logTag[1].length - 1 - logTag[0].length)) {
      Log.w(logTag[0], "${logTag[1]} $line")
    }
  }
}
