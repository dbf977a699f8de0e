/*
 * Serializes ODSA initialization and operations with two mutexes: the lock mutex guards a
 * long-lived holder lock, and the operation mutex guards one running operation. acquireLock takes
 * both, initializes the config, then keeps only the lock mutex and records the holder as active
 * until releaseLock clears it. runOperation either runs under the active holder or waits until no
 * holder is active; on success it leaves the operation mutex held until complete, unlockOperation
 * or completeInit frees it. currentConfig lets a repeat initialization with an equal config skip
 * the request.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

class OdsaMonitor(private val odsaInitializer: RequestSender) {
    // The configuration the ODSA was last initialized with successfully.
    private var currentConfig = ConfigDescriptor("", emptyList(), -1, -1)

    private val operationMutex = Mutex() // held while an ODSA operation runs
    private val lockMutex = Mutex() // held while a lock is being acquired or is active
    private val activeLock = AtomicReference<ConfigHolder?>(null) // There can only be one.
    private val operationCount = AtomicInteger(0) // numbers the operations in the log

    /** Logs this message at debug level under [tag], split into chunks that fit a log line. */
    private fun String.i(tag: String) {
        // Each chunk holds 4064 minus the tag length characters; with a 10-character tag, a
        // 9000-character message logs as 4054, 4054 and 892 characters.
        for (chunk in chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
        }
    }

    /** Logs this message at warning level under [tag], split into chunks that fit a log line. */
    private fun String.w(tag: String) {
        for (chunk in chunked(4064 - tag.length)) {
            Log.w(tag, chunk)
        }
    }

    /** Logs this message at error level under [tag], split into chunks that fit a log line. */
    private fun String.e(tag: String) {
        for (chunk in chunked(4064 - tag.length)) {
            Log.e(tag, chunk)
        }
    }

    /**
     * Takes the lock mutex before the operation mutex, so callers return holding both. The check
     * throws IllegalStateException if a holder is still active. If taking the operation mutex
     * throws, for example on cancellation, the lock mutex is freed first so it is not left held.
     */
    private suspend fun waitForLock(owner: Any?) {
        val tag = odsaTag
        lockMutex.lock(owner)
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "[monitor] waiting for lock ${activeLock.get()}".i(tag)
        }
        check(activeLock.get() == null)
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "[monitor] done waiting for lock".i(tag)
        }
        try {
            operationMutex.lock(owner)
        } catch (ex: Throwable) {
            lockMutex.unlock(owner)
            throw ex
        }
    }

    /**
     * EuiccUnavailable is the success result throughout this class, so an equal config returns it
     * without a request. Any response other than an InitResponse with SUCCESS maps to
     * EuiccPending, and currentConfig changes only on success, so a failed config is sent again
     * next time.
     */
    private suspend fun initializeConfig(config: ConfigDescriptor): EsimFlowEvent {
        if (currentConfig == config) return EuiccUnavailable
        val odsaResult = if ((odsaInitializer.sendRequest(config.peerId, config.slotIndex) as? InitResponse)?.result == ResultCode.SUCCESS) EuiccUnavailable else EuiccPending
        if (odsaResult == EuiccUnavailable) {
            currentConfig = config
        }
        return odsaResult
    }

    /**
     * The caller holds the active holder, so only the operation mutex is taken; it is freed here
     * on failure and stays held on success.
     */
    private suspend fun runUnderLock(config: ConfigDescriptor, operationId: Int): EsimFlowEvent {
        operationMutex.lock()
        val initializationResult = initializeConfig(config)
        if (initializationResult != EuiccUnavailable) {
            if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                "[monitor] abort locked $operationId".i(odsaTag)
            }
            operationMutex.unlock()
            return initializationResult
        }
        if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "[monitor] start  $operationId under lock".i(odsaTag)
        }
        return EuiccUnavailable
    }

    /**
     * Returns null after freeing both mutexes when initialization fails, and rethrows after
     * freeing the lock mutex on an exception. A returned holder keeps the lock mutex held until it
     * is passed to releaseLock.
     */
    suspend fun acquireLock(config: ConfigDescriptor): ConfigHolder? {
        val lock = ConfigHolder(config)
        waitForLock(lock)
        if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "[monitor] lock $lock".i(odsaTag)
        }
        try {
            val initializationResult = initializeConfig(config)
            if (initializationResult != EuiccUnavailable) {
                lockMutex.unlock(lock)
                operationMutex.unlock(lock)
                if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                    "[monitor] abort lock $lock".i(odsaTag)
                }
                return null
            }
        } catch (ex: Exception) {
            activeLock.compareAndSet(lock, null)
            lockMutex.unlock(lock)
            if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                "[monitor] aborting lock $lock: catch $ex".i(odsaTag)
            }
            throw ex
        }
        // The lock mutex stays held until the lock is released.
        activeLock.set(lock)
        operationMutex.unlock(lock)
        return lock
    }

    /**
     * Frees the operation mutex left held by a successful operation, recording config only when
     * result is EuiccUnavailable.
     */
    fun completeInit(config: ConfigDescriptor, result: EsimFlowEvent) {
        if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "[monitor] init for $config completed with $result after ODSA op canceled.".i(odsaTag)
        }
        if (result == EuiccUnavailable) {
            currentConfig = config
        }
        operationMutex.unlock()
    }

    fun complete() {
        if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "[monitor] complete ${operationCount.get()}".i(odsaTag)
        }
        unlockOperation()
    }

    fun unlockOperation() {
        // The isLocked check makes a call with the mutex already free only log instead of throwing
        // IllegalStateException.
        if (operationMutex.isLocked) {
            if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                "[monitor] unlock operation mutex".i(odsaTag)
            }
            operationMutex.unlock()
        } else if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "[monitor] try to unlock operation mutex but it is not locked.".i(odsaTag)
        }
    }

    /**
     * @return [EuiccUnavailable] if [lock] was the active lock and got released; [EuiccPending]
     * otherwise.
     */
    fun releaseLock(lock: ConfigHolder): EsimFlowEvent {
        val expectedValue = activeLock.get()
        // The lock mutex must be held, the holder must be the same instance, and the
        // compare-and-set must win; if two callers release one holder at once, only one unlocks
        // the mutex and the other gets EuiccPending.
        if (lockMutex.isLocked && lock === expectedValue && activeLock.compareAndSet(expectedValue, null)) {
            if (Log.isLoggable(odsaTag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                "[monitor] unlock $expectedValue".i(odsaTag)
            }
            lockMutex.unlock(expectedValue)
            return EuiccUnavailable
        } else {
            if (Log.isLoggable(odsaTag, Log.ERROR)) {
                "Invalid lock passed to OdsaMonitor.release: $lock; activeLock: $expectedValue".e(odsaTag)
            }
            return EuiccPending
        }
    }

    suspend fun runOperation(config: ConfigDescriptor, lock: ConfigHolder?): EsimFlowEvent {
        val operationId = operationCount.incrementAndGet()
        val expectedLock = activeLock.get()
        if (lock != null) {
            // Identity decides: a released or replaced holder is logged as stale and falls through
            // to the path below.
            if (lock === expectedLock) {
                return runUnderLock(config, operationId)
            } else if (Log.isLoggable(odsaTag, Log.WARN)) {
                ("ODSA operation with stale lock: $lock; config: " +
                        config+"; active lock: $expectedLock").w(odsaTag)
            }
        }
        // Waits until no holder is active, then frees the lock mutex at once, keeping only the
        // operation mutex.
        waitForLock(null)
        lockMutex.unlock()
        val tag = odsaTag
        if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
            "[monitor] start $operationId".i(tag)
        }
        try {
            val result = initializeConfig(config)
            // On success the operation mutex stays held for the caller to end with complete; on
            // failure it is freed here.
            if (result != EuiccUnavailable) {
                if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                    "[monitor] abort $operationId".i(tag)
                }
                unlockOperation()
            }
            return result
        } catch (ex: Throwable) {
            if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
                "[monitor] aborting $operationId: $ex".i(tag)
            }
            throw ex
        }
    }

    companion object
}
