/*
 * Card data for heart-rate UI data; it reports data whenever that data is non-null.
 */
package app.health.cards

import com.torsazo.companion.health.viewholder.data.CardData
import com.torsazo.health.companion.heartrate.ui.HeartRateUiData

class HeartRateCardData(data: HeartRateUiData?, viewType: Int) :
    CardData<HeartRateUiData?>(data, viewType) {
    override fun hasData(): Boolean {
        return data != null
    }
}
