/*
 * Card data for a list of list-card items; has data only when the list is non-null and non-empty.
 */
package app.health.cards

import app.listcard.ListCardItem
import com.torsazo.companion.health.viewholder.data.CardData

class ListCardData(data: List<ListCardItem>?, viewType: Int) :
    CardData<List<ListCardItem>?>(data, viewType) {
    override fun hasData(): Boolean {
        return this.data != null && !this.data.isEmpty()
    }
}
