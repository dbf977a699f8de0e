/*
 * Wraps a Wearable ConnectionClient so each configuration call suspends and yields a Result.
 * Mutating calls hand the client task to zzapq.zzc, which yields a Result<Unit>. Reads go through
 * zzapq.zzb and then requireValue, so a success carrying null becomes a failure. The
 * phone-switching check turns failures of that read into a boolean default. It logs each such case
 * through logWarning, whose tag comes from ConnectionManagerLogging.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

import com.google.android.gms.common.api.UnsupportedApiCallException
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConnectionConfiguration

import java.util.concurrent.ExecutionException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ConnectionManagerImpl(private val connectionClient: ConnectionClient) : ConnectionManager {
    override suspend fun enableConnection(address: String): Result<Unit> =
        zzapq.zzc(connectionClient.enableConnection(address))

    /**
     * Because requireValue runs after zzapq.zzb, a success here always holds a non-null array.
     */
    override suspend fun getConfigs(): Result<Array<ConnectionConfiguration>> =
        zzapq.zzb(connectionClient.configs).requireValue()

    override suspend fun removeConfig(address: String): Result<Unit> =
        zzapq.zzc(connectionClient.removeConfig(address))

    override suspend fun updateConfig(configuration: ConnectionConfiguration): Result<Unit> =
        zzapq.zzc(connectionClient.updateConfig(configuration))

    override suspend fun putConfig(configuration: ConnectionConfiguration): Result<Unit> =
        zzapq.zzc(connectionClient.putConfig(configuration))

    /**
     * The result is false for a failed Result. It is true when an ExecutionException is caused by
     * UnsupportedApiCallException, and false for any other ExecutionException. Exceptions of other
     * types are not caught here.
     */
    override suspend fun isPhoneSwitchingEnabled() =
        try {
            // A null success also ends up as false, since requireValue first turns it into a
            // failure.
            zzapq.zzb(connectionClient.phoneSwitchingEnabled).requireValue().getOrElse {
                logWarning("Phone Switching feature check call failed!", it)
                false
            }
        } catch (unsupportedApiCallEx: ExecutionException) {
            if (unsupportedApiCallEx.cause is UnsupportedApiCallException) {
                logWarning("GMS too old. Assuming feature is enabled", unsupportedApiCallEx)
                true
            } else {
                logWarning("Couldn't check flag. Assuming disabled", unsupportedApiCallEx)
                false
            }
        }

    override fun observeConnectionState(address: String): Flow<Any?> = flow {
        throw NotImplementedError("Stub!")
    }
}

/** Turns a successful `null` result into a failure. */
private fun <T : Any> Result<T?>.requireValue(): Result<T> =
    fold(
        onSuccess = { value ->
            if (value == null) {
                Result.failure(IllegalStateException("Received a null result when a value was required."))
            } else {
                Result.success(value)
            }
        },
        onFailure = { Result.failure(it) },
    )

/** Logs [message] as a warning, split into chunks that fit into a single log entry. */
private fun logWarning(message: String, e: Throwable) {
    val tag = ConnectionManagerLogging.tag()
    // When WARN is not loggable for this tag, nothing is logged and the message is never split.
    if (Log.isLoggable(tag, Log.WARN)) {
        // Each chunk holds at most 4064 minus the tag length characters, and the throwable is
        // attached to every chunk. With a 20-character tag, a 9000-character message is logged as
        // chunks of 4044, 4044 and 912.
        message.chunked(4064 - tag.length).forEach { Log.w(tag, it, e) }
    }
}
