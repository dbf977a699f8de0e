/*
 * Forwards next and hasNext unchanged to the wrapped iterator, so order and end-of-iteration
 * behaviour come entirely from the delegate.
 */
package com.google.android.gms.internal.wear_companion

/** Iterates over [delegate] without supporting removal. */
class ReadOnlyIterator(private val delegate: Iterator<Any>) : Iterator<Any> {
    override fun next(): Any {
        return this.delegate.next()
    }

    override fun hasNext(): Boolean {
        return this.delegate.hasNext()
    }
}
