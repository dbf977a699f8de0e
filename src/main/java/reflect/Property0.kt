package reflect

/**
 * An immutable property without a receiver.
 */
interface Property0<out V> : Property<V>, Function0<V> {
    /**
     * The getter of this property.
     */
    val getter: Getter<V>

    /**
     * The delegate of this property, or `null` if it has none.
     */
    val delegate: Any?

    /**
     * Getter of a property without a receiver.
     */
    interface Getter<out V> : Property.Accessor<V>, Function0<V>
}
