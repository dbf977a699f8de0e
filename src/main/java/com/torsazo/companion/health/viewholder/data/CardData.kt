package com.torsazo.companion.health.viewholder.data

/** What one card of the health home grid shows, and how many of the grid's 2 spans it takes. */
abstract class CardData<T>(val data: T, val spanCost: Int) {
    abstract fun hasData(): Boolean
}
