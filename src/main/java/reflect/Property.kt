package reflect

import kotlin.reflect.KCallable as Callable

/**
 * The most generic kind of property.
 */
interface Property<out V> : Callable<V> {
    /**
     * Returns `true` if this property is marked with the `const` modifier.
     */
    val isConst: Boolean

    /**
     * Returns `true` if this property is marked with the `lateinit` modifier.
     */
    val isLateinit: Boolean

    /**
     * An accessor of a property.
     */
    interface Accessor<out V> : FunctionModifiers<V>
}
