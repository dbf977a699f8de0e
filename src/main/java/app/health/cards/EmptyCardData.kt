/*
 * Placeholder card with no payload and view type 1; always reports data.
 */
package app.health.cards

import com.torsazo.companion.health.viewholder.data.CardData

class EmptyCardData : CardData<Void?>(null, 1) {
    override fun hasData(): Boolean {
        return true
    }
}
