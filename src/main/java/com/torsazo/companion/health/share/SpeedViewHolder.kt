/*
 * Binds a compact speed card: it toggles the logo, prepares the speed points with
 * GraphDataHelper.prepareSpeed, draws a graph without a gradient that marks its maximum point, and
 * writes the average and max speed values with their unit. Both values are read from
 * healthShareData.sportStats() after preparation, and setSpeedData is called whether or not there
 * are any points.
 */
package com.torsazo.companion.health.share

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sportdetail.DataFormatter
import sportdetail.GraphDataHelper
import com.torsazo.companion.R
import com.torsazo.fitness.core.data.pojo.SportDataType
import com.torsazo.health.companion.sport.view.SpeedViewNew
import com.torsazo.health.companion.sport.view.TicWatchLogoView
import java.util.Locale

class SpeedViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {
    private val tvGraphAvgSpeedName: TextView = itemView.findViewById(R.id.tv_graph_avg_speed_name)
    private val tvGraphAvgSpeedValue: TextView = itemView.findViewById(R.id.tv_graph_avg_speed_value)
    private val tvGraphAvgSpeedUnit: TextView = itemView.findViewById(R.id.tv_graph_avg_speed_unit)
    private val tvGraphMaxSpeedName: TextView = itemView.findViewById(R.id.tv_graph_max_speed_name)
    private val tvGraphMaxSpeedValue: TextView = itemView.findViewById(R.id.tv_graph_max_speed_value)
    private val tvGraphMaxSpeedUnit: TextView = itemView.findViewById(R.id.tv_graph_max_speed_unit)
    private val speedGraph: SpeedViewNew = itemView.findViewById(R.id.speed_graph)
    private val heartRateLogo: TicWatchLogoView = itemView.findViewById(R.id.heartRateLogo)

    fun bindSpeed(context: Context, healthShareData: HealthShareData, showLogo: Boolean) {
        heartRateLogo.visibility = if (showLogo) View.VISIBLE else View.GONE

        val hearRateSpeeds = healthShareData.speedPoints()
        val imperial = healthShareData.isImperial()

        GraphDataHelper.prepareSpeed(hearRateSpeeds, healthShareData.sportStats())

        speedGraph.setDrawGradient(false)
        speedGraph.setDrawMaxPoint(true)
        // The graph takes the record duration, the stats' maxSpeed and the distance unit label
        // along with the points.
        speedGraph.setSpeedData(healthShareData.sportRecord().duration,
                healthShareData.sportStats().maxSpeed,
                DataFormatter.unitLabel(context.resources, imperial, SportDataType.Distance),
                hearRateSpeeds)

        // Values above 10 get one decimal and values up to 10 get two: 12.345 shows "12.3", 9.876
        // shows "9.88", and exactly 10 shows "10.00". Locale.US keeps the decimal separator a dot
        // whatever the device locale.
        tvGraphAvgSpeedValue.text = if (healthShareData.sportStats().averageSpeed > 10) {
            String.format(Locale.US, "%.1f", healthShareData.sportStats().averageSpeed)
        } else {
            String.format(Locale.US, "%.2f", healthShareData.sportStats().averageSpeed)
        }
        tvGraphAvgSpeedUnit.text = DataFormatter.unitLabel(context.resources, imperial, SportDataType.Speed)
        // The max value uses the same threshold and formats as the average.
        tvGraphMaxSpeedValue.text = if (healthShareData.sportStats().maxSpeed > 10) {
            String.format(Locale.US, "%.1f", healthShareData.sportStats().maxSpeed)
        } else {
            String.format(Locale.US, "%.2f", healthShareData.sportStats().maxSpeed)
        }
        tvGraphMaxSpeedUnit.text = DataFormatter.unitLabel(context.resources, imperial, SportDataType.Speed)
    }
}
