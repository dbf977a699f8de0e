package reflect

/**
 * A mutable property with one receiver.
 */
interface MutableProperty1<T, V> : Property1<T, V>, reflect.Property<V> {
    /**
     * The setter of this property.
     */
    val setter: Setter<T, V>

    /**
     * Setter of a property with one receiver.
     */
    interface Setter<T, V> : UnitFunction<V>, Function2<T, V, Unit>
}
