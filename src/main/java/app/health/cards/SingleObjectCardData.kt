/*
 * Card data for a single SingleCardItem; reports data whenever the item is non-null.
 */
package app.health.cards

import com.torsazo.companion.health.viewholder.data.CardData

class SingleObjectCardData(data: SingleCardItem?, viewType: Int) :
    CardData<SingleCardItem?>(data, viewType) {
    override fun hasData(): Boolean {
        return data != null
    }
}
