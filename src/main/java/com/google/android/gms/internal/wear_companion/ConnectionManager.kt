/*
 * Suspending operations on watch connection configurations that return a Result.
 * isPhoneSwitchingEnabled instead returns a plain Boolean, and observeConnectionState returns a
 * flow without suspending.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration
import kotlinx.coroutines.flow.Flow

/** The phone's stored watch connection configurations (implemented by ConnectionManagerImpl). */
interface ConnectionManager {
    suspend fun enableConnection(address: String): Result<Unit>

    suspend fun getConfigs(): Result<Array<ConnectionConfiguration>>

    suspend fun removeConfig(address: String): Result<Unit>

    suspend fun updateConfig(configuration: ConnectionConfiguration): Result<Unit>

    suspend fun putConfig(configuration: ConnectionConfiguration): Result<Unit>

    suspend fun isPhoneSwitchingEnabled(): Boolean

    /**
     * The flow's elements are typed Any?, so a collector has to check their type before using
     * them.
     */
    fun observeConnectionState(address: String): Flow<Any?>
}
