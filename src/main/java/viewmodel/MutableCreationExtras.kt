package viewmodel

/**
 * A mutable [CreationExtras] implementation that allows for the population of extras.
 *
 * This class is useful for constructing [CreationExtras] programmatically or for adding additional
 * extras to pre-existing instances.
 *
 * @param initialExtras [CreationExtras] that are used to initialize this instance.
 */
public class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty,
) : CreationExtras() {
    init {
        // Copies the current entries once; later changes to either instance don't reach the other.
        extras += initialExtras.extras
    }

    override operator fun <T : Any> get(key: Key<T>): T? {
        // The unchecked cast holds because set takes a Key<T> with a T value.
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    /**
     * Adds extra data to [CreationExtras].
     *
     * @param key A [CreationExtras.Key] that identifies the extra functionality.
     * @param extra The extra instance associated with [key] to be added to the [CreationExtras].
     */
    public fun <T> set(key: Key<T>, extra: T) {
        extras[key] = extra
    }
}
