package reflect

/**
 * An immutable property with two receivers.
 */
interface Property2<D, E, out V> : Property<V>, Function2<D, E, V> {
    /**
     * The getter of this property.
     */
    val getter: Getter<D, E, V>
    /**
     * The delegate of this property for the given receivers, or `null` if it has none.
     */
    fun getDelegate(receiver1: D, receiver2: E): Any?

    /**
     * Getter of a property with two receivers.
     */
    interface Getter<D, E, out V> : Property.Accessor<V>, Function2<D, E, V>
}
