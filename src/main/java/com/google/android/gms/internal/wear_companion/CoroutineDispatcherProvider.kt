package com.google.android.gms.internal.wear_companion

import com.google.common.base.Optional
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

class CoroutineDispatcherProvider(
    private val optionalExecutorProvider: javax.inject.Provider<Optional<Executor>>,
) : dagger.internal.Factory<DispatcherHolder> {
    override fun get(): DispatcherHolder {
        val optionalExecutor = optionalExecutorProvider.get()
        // When an executor is present, the holder is built from it through asCoroutineDispatcher; otherwise
        // Dispatchers.IO is used.
        return if (optionalExecutor.isPresent()) {
            DispatcherHolder(optionalExecutor.get().asCoroutineDispatcher())
        } else {
            DispatcherHolder(Dispatchers.IO)
        }
    }
}
