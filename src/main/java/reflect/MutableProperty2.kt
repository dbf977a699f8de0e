package reflect

/**
 * A mutable property with two receivers.
 */
interface MutableProperty2<D, E, V> : Property2<D, E, V>, reflect.Property<V> {
    /**
     * The setter of this property.
     */
    val setter: Setter<D, E, V>

    /**
     * Setter of a property with two receivers.
     */
    interface Setter<D, E, V> : UnitFunction<V>, Function3<D, E, V, Unit>
}
