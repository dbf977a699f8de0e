/*
 * Card data holding a DataCardContent; it reports data whenever the content is non-null.
 */
package app.health.cards

import app.datacard.DataCardContent
import com.torsazo.companion.health.viewholder.data.CardData

class DataCardData(data: DataCardContent, viewType: Int) :
    CardData<DataCardContent?>(data, viewType) {
    override fun hasData(): Boolean {
        return data != null
    }
}
