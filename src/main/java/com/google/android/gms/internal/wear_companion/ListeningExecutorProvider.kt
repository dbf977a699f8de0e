/*
 * Dagger factory that builds a new single-thread executor, wrapped as a Guava
 * ListeningExecutorService, on each get call. Tasks sent to one instance run one at a time in
 * submission order.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executors

class ListeningExecutorProvider(private val provider: WearCompanionMarker) : dagger.internal.Factory<ListeningExecutorService> {
    override fun get(): ListeningExecutorService {
        val executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor())
        dagger.internal.Preconditions.checkNotNullFromProvides(executor)
        return executor
    }
}
