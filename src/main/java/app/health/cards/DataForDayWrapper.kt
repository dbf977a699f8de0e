/*
 * Pairs a day's ActivityData with step, exercise and active goals; getDataValue reads a value, or
 * returns 0 when there is no data.
 */
package app.health.cards

import app.activitydata.ActivityData
import com.torsazo.health.core.data.pojo.DataType

data class DataForDayWrapper(private val data: ActivityData?, val stepGoal: Int, val exerciseGoal: Int, val activeGoal: Int) {
    fun getDataValue(dataType: DataType): Int {
        if (data == null) return 0
        return data.getValue(dataType)
    }
}
