/*
 * Adapts a suspending request handler to the Wearable RpcService callback, which must return a
 * Task. rpcService hands each incoming request to sendRequest. sendRequest launches the subclass's
 * dispatchRequest on a scope built from the injected dispatcher and completes a
 * TaskCompletionSource from its outcome.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wearable.MessageClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class RequestService(
    mainCoroutineDispatcher: MainDispatcherHolder,
) {
    private val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

    abstract suspend fun dispatchRequest(
        node: String,
        path: String,
        request: ByteArray
    ): Any?

    val rpcService: MessageClient.RpcService =
        MessageClient.RpcService { nodeId, path, request -> sendRequest(nodeId, path, request) }

    protected fun sendRequest(node: String, path: String, request: ByteArray): Task<ByteArray> {
        val tcs = TaskCompletionSource<ByteArray>()

        scope.launch {
            // A Result is used as it is; any other value, null included, counts as success, so
            // returning null completes the Task with null.
            val result = dispatchRequest(node, path, request).let { it as? Result<*> ?: Result.success(it) }
            if (result.isSuccess) {
                // A success value that is not a ByteArray also yields null.
                tcs.setResult(result.getOrNull() as? ByteArray)
            }
            val failure = result.exceptionOrNull()
            if (failure != null) {
                // The Task fails with a new Exception whose only text is "Request failed", not
                // with the original failure.
                tcs.setException(Exception("Request failed"))
            }
        }

        return tcs.task
    }
}
