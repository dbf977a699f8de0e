/*
 * Card data mapping integer keys to MapCardValue; has data only when the map is non-null and
 * non-empty.
 */
package app.health.cards

import app.mapcard.MapCardValue
import com.torsazo.companion.health.viewholder.data.CardData

class MapCardData(data: Map<Int, MapCardValue>?, viewType: Int) :
    CardData<Map<Int, MapCardValue>?>(data, viewType) {
    override fun hasData(): Boolean {
        return data != null && !data.isEmpty()
    }
}
