/*
 * Converts Play services Task completion into a Kotlin Result, either through a callback or by
 * suspending. zzd maps success to the task result, cancellation to a CancellationException
 * failure, and any other outcome to the task's exception. Listeners use a direct executor, so they
 * run on whichever thread completes the task.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object zzapq {
    /**
     * Returns the same task so calls can be chained.
     */
    fun <T> zza(task: Task<T>, block: (Result<T>) -> Unit): Task<T> {
        task.addOnCompleteListener(MoreExecutors.directExecutor()) { completed ->
            block(zzd(completed))
        }
        return task
    }

    suspend fun <T> zzb(task: Task<T>): Result<T> =
        suspendCancellableCoroutine { continuation ->
            task.addOnCompleteListener(MoreExecutors.directExecutor()) { completedTask ->
                continuation.resume(zzd(completedTask))
            }
        }

    /**
     * Discards the Void result, keeping only success or failure.
     */
    suspend fun zzc(task: Task<Void>): Result<Unit> = zzb(task).map { }

    fun <T> zzd(task: Task<T>): Result<T> {
        // Precondition: the task must be complete, or IllegalStateException is thrown.
        if (!task.isComplete) {
            throw IllegalStateException("Task is incomplete so cannot have a result.")
        }
        return if (task.isSuccessful) {
            Result.success(task.result)
        } else if (task.isCanceled) {
            Result.failure(CancellationException("Task cancelled: $task"))
        } else {
            Result.failure(task.exception!!)
        }
    }
}
