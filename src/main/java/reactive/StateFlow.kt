package reactive

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

/**
 * A stream of values with a current one: subscribers get each new value, and
 * [getCurrentValue] reads the latest (null before the first).
 */
interface StateFlow<T> {
    fun getCurrentValue(): T?

    fun <R> map(mapper: (T) -> R): StateFlow<R>

    fun subscribe(subscriber: (T) -> Unit): Disposable

    fun toFlow(): Flow<T>

    fun toLiveData(): LiveData<T>
}
