/*
 * Card data for a recovery-time record; reports data whenever the record is non-null.
 */
package app.health.cards

import com.torsazo.companion.health.viewholder.data.CardData

class RecoveryTimeCardData(data: RecoveryTimeData?, viewType: Int) :
    CardData<RecoveryTimeData?>(data, viewType) {
    override fun hasData(): Boolean {
        return data != null
    }
}
