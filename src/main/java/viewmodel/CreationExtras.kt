package viewmodel

/**
 * Extras passed to [ViewModelProvider.Factory.create] which allow creation logic to be scoped to
 * the specific ViewModel instance being created.
 */
public abstract class CreationExtras internal constructor() {
    // Backing map of the extras.
    internal val extras = mutableMapOf<Key<*>, Any?>()

    /** Represents a key for objects with type [T]. */
    public interface Key<@Suppress("unused") T>

    /** Returns the extra associated with [key], or null if there is none. */
    public abstract operator fun <T : Any> get(key: Key<T>): T?

    /** An empty [CreationExtras], used if there are no other [CreationExtras] present. */
    public object Empty : CreationExtras() {
        // Returns null for every key without reading the backing map, so Empty never yields an
        // extra.
        override fun <X : Any> get(key: Key<X>) = null
    }
}
