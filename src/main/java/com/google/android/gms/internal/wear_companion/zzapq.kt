@file:JvmName("zzapq")

package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import result.Result2

/**
 * Runs block with the result on the completing thread and returns the same task for chaining.
 */
fun <T> Task<T>.zza(block: (Result2<T>) -> Unit): Task<T> {
    addOnCompleteListener(MoreExecutors.directExecutor()) { task ->
        block(task.zzd())
    }
    return this
}

/**
 * Cancelling the coroutine does not cancel the task, and a later resume is ignored.
 */
suspend fun <T> zzb(task: Task<T>): Result2<T> =
    suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener(MoreExecutors.directExecutor()) { completedTask ->
            continuation.resume(completedTask.zzd())
        }
    }

/**
 * Maps the Void result to Unit.
 */
suspend fun zzc(task: Task<Void>): Result2<Unit> = zzb(task).map { }

/**
 * Only valid on a completed task. Cancellation is checked before exception!!, because a cancelled
 * task carries no exception.
 */
fun <T> Task<T>.zzd(): Result2<T> {
    if (!isComplete) {
        throw IllegalStateException("Task is incomplete so cannot have a result.")
    }
    return if (isSuccessful) {
        Result2.success(result)
    } else if (isCanceled) {
        Result2.failure(CancellationException("Task cancelled: $this"))
    } else {
        Result2.failure(exception!!)
    }
}
