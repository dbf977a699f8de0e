package reactive

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * A single value that arrives once, such as the outcome of a call to the watch. The value can be
 * awaited, subscribed to, or read at once through [getCurrentValue] (null until it arrives).
 */
interface Observable<T> {
    fun getCurrentValue(): T?

    suspend fun await(): T

    /** Blocks the calling thread until the value arrives. */
    @Throws(InterruptedException::class)
    fun awaitBlocking(): T

    fun <R> map(mapper: (T) -> R): Observable<R>

    fun subscribe(subscriber: (T) -> Unit): Disposable

    fun toFlow(): Flow<T>

    fun toLiveData(): LiveData<T>
}
