package reflect

/**
 * A mutable property without a receiver.
 */
interface MutableProperty<V> : Property0<V>, reflect.Property<V> {
    /**
     * The setter of this property.
     */
    val setter: Setter<V>

    /**
     * Setter of a property without a receiver.
     */
    interface Setter<V> : UnitFunction<V>, Function1<V, Unit>
}
