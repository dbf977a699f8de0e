/*
 * Supplier that reads the subject's current value at call time; the result may be null.
 */
package com.google.android.gms.internal.wear_companion

internal class ValueGetter<T : Any>(
    private val subject: BehaviorSubjectState<T>,
) : () -> T? {
    override fun invoke(): T? {
        return subject.currentValue
    }
}
