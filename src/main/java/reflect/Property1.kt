package reflect

/**
 * An immutable property with one receiver.
 */
interface Property1<T, out V> : Property<V>, Function1<T, V> {
    /**
     * The getter of this property.
     */
    val getter: Getter<T, V>

    /**
     * The delegate of this property for the given receiver, or `null` if it has none.
     */
    fun getDelegate(receiver: T): Any?

    /**
     * Returns the value of this property for the given receiver.
     */
    fun get(receiver: T): V

    /**
     * Getter of a property with one receiver.
     */
    interface Getter<T, out V> : Property.Accessor<V>, Function1<T, V>
}
