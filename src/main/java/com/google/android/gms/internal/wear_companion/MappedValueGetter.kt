/*
 * Reads the stream's current value and applies mapper to it. It returns null without calling
 * mapper when no value is present.
 */
package com.google.android.gms.internal.wear_companion

internal class MappedValueGetter<T : Any>(
    private val stream: CurrentValueSingle<T>,
    private val mapper: (T) -> T,
) : () -> T? {
    override fun invoke(): T? {
        val currentValue: T? = stream.getCurrentValue()
        val value: T = currentValue ?: return null
        val mapped: T = mapper.invoke(value)
        return mapped
    }
}
