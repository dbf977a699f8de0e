package com.google.android.gms.internal.wear_companion

import com.google.common.base.Optional
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import pt.p1_2

class CoroutineDispatcherProvider(
    private val optionalExecutorProvider: Provider<Optional<Executor>>,
) : Factory<DispatcherHolder> {
    override fun get(): DispatcherHolder {
        val optionalExecutor = optionalExecutorProvider.get()
        // When an executor is present, the holder is built from it through p1_2.b; otherwise
        // Dispatchers.IO is used.
        return if (optionalExecutor.isPresent()) {
            DispatcherHolder(p1_2.b(optionalExecutor.get()))
        } else {
            DispatcherHolder(Dispatchers.IO)
        }
    }
}
