/*
 * Card data for activity values tagged with a timestamp.
 */
package app.health.cards

import com.torsazo.companion.health.viewholder.data.CardData
import com.torsazo.health.core.data.pojo.DataType

class McuActivityCardData(val timestamp: Long, data: McuActivityBundle?, viewType: Int) :
    CardData<McuActivityBundle?>(data, viewType) {
    /**
     * Has data only when the bundle exists and at least one of calorie, step or distance is
     * nonzero.
     */
    override fun hasData(): Boolean {
        return data != null && (data.getDataValue(DataType.Calorie) != 0 ||
                data.getDataValue(DataType.Step) != 0 ||
                data.getDataValue(DataType.Distance) != 0)
    }
}
