package app.activitydata

import com.torsazo.health.core.data.pojo.DataType

/** One day's activity values by type; a type without a value reads as 0. */
class ActivityData(private val values: Map<DataType, Int>) {
    fun getValue(dataType: DataType): Int = values[dataType] ?: 0
}
