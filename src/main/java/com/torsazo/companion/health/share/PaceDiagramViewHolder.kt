/*
 * Binds a pace chart card from HealthShareData: it toggles the logo, prepares the pace points and
 * stats with GraphDataHelper.preparePace, then either hides the chart or draws it, and writes the
 * max and average pace captions. When autoHideOnInvalid is set and the point list is empty, the
 * chart is hidden and the captions are left as they are. Otherwise the chart is shown and the
 * captions are written, using the invalid strings when there are no points.
 */
package com.torsazo.companion.health.share

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sportdetail.DataFormatter
import sportdetail.GraphDataHelper
import sportdetail.SportSummaryCalculator
import com.torsazo.companion.R
import com.torsazo.fitness.core.data.pojo.SportDataType
import com.torsazo.health.companion.sport.view.PaceView
import sport.ui.SportViewUtils

class PaceDiagramViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {
    private val paceDiagram: PaceView = itemView.findViewById(R.id.pace_diagram)
    private val paceMax: TextView = itemView.findViewById(R.id.pace_max)
    private val paceAverage: TextView = itemView.findViewById(R.id.pace_average)
    private val paceLogo: View = itemView.findViewById(R.id.paceLogo)

    fun bindPaceDiagram(context: Context, healthShareData: HealthShareData, showLogo: Boolean) {
        paceLogo.visibility = if (showLogo) View.VISIBLE else View.GONE

        val points = healthShareData.pacePoints()
        val sportStats = healthShareData.sportStats()
        val autoHideOnInvalid = healthShareData.autoHideOnInvalid()
        val imperial = healthShareData.isImperial()

        SportSummaryCalculator.averagePaceOf(healthShareData.sportRecord())
        // Emptiness is checked on the list as received, before preparePace runs.
        val invalidData = SportViewUtils.isEmptyList(points)

        GraphDataHelper.preparePace(points, sportStats)

        // Hiding needs both conditions. With auto-hide off, an empty list is still passed to
        // setPaceData along with minPace and the chart limit.
        if (autoHideOnInvalid && invalidData) {
            paceDiagram.visibility = View.GONE
        } else {
            paceDiagram.visibility = View.VISIBLE
            paceDiagram.setPaceData(points, sportStats.minPace, healthShareData.chartLimit())
        }

        // Bottom summary texts
        val resources = context.resources
        val sportDataType = SportDataType.Pace
        val paceUnit = DataFormatter.unitLabel(resources, imperial, sportDataType)

        // The summary texts are skipped only when auto-hide is on and there are no points. Empty
        // points otherwise show the "invalid" strings, which still carry the unit.
        if (!autoHideOnInvalid || !invalidData) {
            paceMax.text = if (invalidData) {
                context.getString(R.string.health_sport_detail_pace_max_invalid, paceUnit)
            } else {
                // maxPace is multiplied by 60 and then divided by 1000 before formatting, so a
                // stored 5000 is formatted as 300. averagePace goes through the same scaling
                // below.
                context.getString(R.string.health_sport_detail_pace_max_other,
                        DataFormatter.formatValue(sportDataType, sportStats.maxPace * 60f / 1000f, imperial),
                        paceUnit)
            }

            paceAverage.text = if (invalidData) {
                context.getString(R.string.health_sport_detail_pace_average_invalid, paceUnit)
            } else {
                context.getString(R.string.health_sport_detail_pace_average,
                        DataFormatter.formatValue(sportDataType, sportStats.averagePace * 60f / 1000f, imperial),
                        paceUnit)
            }
        }
    }
}
