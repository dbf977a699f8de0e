/*
 * Binds a speed chart card: it toggles the logo, then either hides the whole summary or prepares
 * the speed points, computes an average speed from the record, draws the chart and fills the max
 * and average captions. The summary is hidden only when there are no points and the sport type is
 * an auto sport. For any other sport type, an empty list still shows the chart and the
 * invalid-text captions.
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
import com.torsazo.health.companion.sport.view.SpeedView
import com.torsazo.wear.util.UnitsUtility
import mathutil.NumberRounding
import sport.ui.SportViewUtils

class SpeedDiagramViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {
    private val speedSummary: View = itemView.findViewById(R.id.speed_summary)
    private val speedDiagram: SpeedView = itemView.findViewById(R.id.speed_diagram)
    private val speedMax: TextView = itemView.findViewById(R.id.speed_max)
    private val speedAverage: TextView = itemView.findViewById(R.id.speed_average)
    private val speedLogo: View = itemView.findViewById(R.id.speedLogo)

    fun bindSpeedDiagram(context: Context, healthShareData: HealthShareData, showLogo: Boolean) {
        speedLogo.visibility = if (showLogo) View.VISIBLE else View.GONE

        val points = healthShareData.speedPoints()
        val sportStats = healthShareData.sportStats()
        val limit = healthShareData.chartLimit()
        val imperial = healthShareData.isImperial()
        val invalidData = SportViewUtils.isEmptyList(points)

        if (invalidData && healthShareData.sportType().isAutoSport) {
            speedSummary.visibility = View.GONE
        } else {
            speedSummary.visibility = View.VISIBLE
            // Preparation and the average calculation below run only on the visible branch, so a
            // hidden summary leaves the stats as they were.
            GraphDataHelper.prepareSpeed(points, sportStats)

            val averageSpeed = SportSummaryCalculator.averageSpeedOf(healthShareData.sportRecord())
            // Writes into the object returned by sportStats(), replacing averageSpeed with the
            // record average converted by the imperial or metric helper. Anything that later reads
            // that same object sees the converted value.
            sportStats.averageSpeed = if (imperial) {
                UnitsUtility.Speed.mPs2milePh(averageSpeed)
            } else {
                UnitsUtility.Speed.mPs2kmPh(averageSpeed)
            }

            speedDiagram.setSpeedData(points, sportStats.minSpeed, sportStats.maxSpeed, limit)

            val resources = context.resources
            val speedUnit = DataFormatter.unitLabel(resources, imperial, SportDataType.Speed)
            speedMax.text = if (invalidData) {
                context.getString(R.string.health_sport_detail_speed_max_invalid, speedUnit)
            } else {
                // The max is passed as a rounded integer, while the average below is passed as the
                // converted float.
                context.getString(R.string.health_sport_detail_speed_max,
                        NumberRounding.roundToInt(sportStats.maxSpeed),
                        speedUnit)
            }
            speedAverage.text = if (invalidData) {
                context.getString(R.string.health_sport_detail_speed_average_invalid, speedUnit)
            } else {
                context.getString(R.string.health_sport_detail_speed_average,
                        sportStats.averageSpeed,
                        speedUnit)
            }
        }
    }
}
