package reflect

import kotlin.reflect.KCallable

/**
 * The most generic kind of property.
 */
interface Property<out V> : KCallable<V> {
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
