/*
 * Pairs ActivityData with a step goal; getDataValue reads a value from it, or returns 0 when the
 * data is null.
 */
package app.health.cards

import app.activitydata.ActivityData
import com.torsazo.health.core.data.pojo.DataType

data class McuActivityBundle(private val data: ActivityData?, val stepGoal: Int) {
    fun getDataValue(dataType: DataType): Int {
        if (data == null) return 0
        return data.getValue(dataType)
    }
}
