/*
 * Bridges the suspend calls on CloudSyncManager to callers that expect a Single. Each method
 * creates a fresh StateStore and launches a coroutine on the held main dispatcher. That coroutine
 * calls one manager method and writes the outcome into the store. The store is returned as a
 * Single without waiting for the coroutine to finish. No state is shared between calls, so
 * requests can overlap.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.Optional
import future.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Exposes [CloudSyncManager] operations as [Single] results, each run on the main dispatcher.
 */
public class CloudSyncApiImpl(
    private val cloudSyncManager: CloudSyncManager,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
) {

    public fun hasOptedIn(): Single<Optional<Boolean>> {
        // A null from the manager becomes Optional.absent(), so callers can tell an unknown status
        // apart from false.
        return StateStore<Optional<Boolean>>()
            .also {
                CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                    val hasOptedIn = cloudSyncManager.hasOptedIn()
                    it.setValue(if (hasOptedIn != null) Optional.of(hasOptedIn) else Optional.absent())
                }
            }
            .toSingle()
    }

    public fun isEnabled(): Single<Optional<Boolean>> {
        return StateStore<Optional<Boolean>>()
            .also {
                CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                    val isEnabled = cloudSyncManager.isEnabled()
                    it.setValue(if (isEnabled != null) Optional.of(isEnabled) else Optional.absent())
                }
            }
            .toSingle()
    }

    /**
     * The Single carries false when the manager reports failure. The opt-in call and its audit
     * event both run inside the manager.
     */
    public fun requestOptIn(): Single<Boolean> {
        return StateStore<Boolean>()
            .also {
                CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                    val res = cloudSyncManager.optIn()
                    it.setValue(res)
                }
            }
            .toSingle()
    }

    public fun requestOptOut(): Single<Boolean> {
        return StateStore<Boolean>()
            .also {
                CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                    val res = cloudSyncManager.optOut()
                    it.setValue(res)
                }
            }
            .toSingle()
    }

    /**
     * The Single carries the manager's success flag. A failed write gives false rather than an
     * error.
     */
    public fun setCloudSyncEnabled(enabled: Boolean): Single<Boolean> {
        return StateStore<Boolean>()
            .also {
                CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                    val res = cloudSyncManager.setCloudSyncEnabled(enabled)
                    it.setValue(res)
                }
            }
            .toSingle()
    }
}
