/*
 * Binds a compact pace card: it toggles the logo, fills the average and top pace values with their
 * units, and shows a pace graph that is hidden whenever there are no points. Points and stats pass
 * through GraphDataHelper.preparePace first. The top value is then read from the stats, while
 * SportSummaryCalculator computes the average from the sport record, so the two values come from
 * different sources.
 */
package com.torsazo.companion.health.share

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sportdetail.DataFormatter
import sportdetail.GraphDataHelper
import sportdetail.SportSummaryCalculator
import com.torsazo.companion.R
import com.torsazo.fitness.core.data.pojo.SportDataType
import com.torsazo.health.companion.sport.view.PaceViewNew
import com.torsazo.health.companion.sport.view.TicWatchLogoView
import sport.ui.SportViewUtils

class PaceViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {
    private val layoutPace: LinearLayout = itemView.findViewById(R.id.layout_sport_detail_pace)
    private val positionPaceLabel: TextView = itemView.findViewById(R.id.position_pace_label)
    private val tvGraphAvgPaceName: TextView = itemView.findViewById(R.id.tv_graph_avg_pace_name)
    private val tvGraphAvgPaceValue: TextView = itemView.findViewById(R.id.tv_graph_avg_pace_value)
    private val tvGraphAvgPaceUnit: TextView = itemView.findViewById(R.id.tv_graph_avg_pace_unit)
    private val tvGraphTopPaceName: TextView = itemView.findViewById(R.id.tv_graph_top_pace_name)
    private val tvGraphTopPaceValue: TextView = itemView.findViewById(R.id.tv_graph_top_pace_value)
    private val tvGraphTopPaceUnit: TextView = itemView.findViewById(R.id.tv_graph_top_pace_unit)
    private val paceGraph: PaceViewNew = itemView.findViewById(R.id.pace_graph)
    private val heartRateLogo: TicWatchLogoView = itemView.findViewById(R.id.heartRateLogo)

    fun bindPace(context: Context, healthShareData: HealthShareData, showLogo: Boolean) {
        heartRateLogo.visibility = if (showLogo) View.VISIBLE else View.GONE

        val hearRatePaces = healthShareData.pacePoints()
        val imperial = healthShareData.isImperial()

        GraphDataHelper.preparePace(hearRatePaces, healthShareData.sportStats())

        // Read after preparePace, so it reflects the prepared stats. The value is multiplied by 60
        // and then divided by 1000, so 5000 becomes 300.
        val maxPace = healthShareData.sportStats().maxPace * 60 / 1000
        val avgPace = SportSummaryCalculator.averagePaceOf(healthShareData.sportRecord())

        tvGraphAvgPaceValue.text = DataFormatter.formatValue(SportDataType.Pace, avgPace, imperial)
        tvGraphAvgPaceUnit.text = DataFormatter.unitLabel(context.resources, imperial, SportDataType.Pace)
        tvGraphTopPaceValue.text = DataFormatter.formatValue(SportDataType.Pace, maxPace, imperial)
        // The top value's unit is looked up for SportDataType.MaxPace, while the average's unit
        // uses SportDataType.Pace, so the two labels can differ.
        tvGraphTopPaceUnit.text = DataFormatter.unitLabel(context.resources, imperial, SportDataType.MaxPace)

        // No auto-hide flag is consulted here: an empty list always hides the graph. The graph
        // gets the distance unit label rather than a chart limit.
        if (SportViewUtils.isEmptyList(hearRatePaces)) {
            paceGraph.visibility = View.GONE
        } else {
            paceGraph.visibility = View.VISIBLE
            val distanceUnit = DataFormatter.unitLabel(context.resources, imperial, SportDataType.Distance)
            paceGraph.setPaceData(hearRatePaces, healthShareData.sportStats().minPace, distanceUnit)
        }
    }
}
