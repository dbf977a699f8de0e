package reactive

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/** Turns the SDK's streams into coroutine flows. */
object ObservableFlow {
    /** A flow of the single's one value, which then completes. */
    fun <T> toFlow(observable: Observable<T>): Flow<T> = flow { emit(observable.await()) }

    /**
     * A flow of every value the stream delivers while the flow is collected; the subscription
     * is disposed when collection stops.
     */
    fun <T> toFlow(stream: StateFlow<T>): Flow<T> =
        callbackFlow {
            val subscription = stream.subscribe { trySend(it) }
            awaitClose { subscription.dispose() }
        }.buffer(Channel.UNLIMITED)
}
