/*
 * Card data for one day's activity, tagged with a timestamp.
 */
package app.health.cards

import com.torsazo.companion.health.viewholder.data.CardData
import com.torsazo.health.core.data.pojo.DataType

class DailyActivityCardData(val timestamp: Long, data: DataForDayWrapper?, viewType: Int) :
    CardData<DataForDayWrapper?>(data, viewType) {
    /**
     * Has data only when the wrapper exists and at least one of active, exercise or step is
     * nonzero.
     */
    override fun hasData(): Boolean {
        return data != null && (data.getDataValue(DataType.Active) != 0 ||
                data.getDataValue(DataType.Exercise) != 0 ||
                data.getDataValue(DataType.Step) != 0)
    }
}
