/*
 * Binds a heart-rate share card: it shows or hides a logo, fills the average and top heart-rate
 * values with their unit, and feeds the points to a gradient graph. It also lays out five zones
 * (warm-up, fat burn, aerobic, anaerobic, dangerous), each with a percentage bar, an elapsed time
 * and a heart-rate range. All numbers come from the HealthShareData passed to bindHeartRate, and
 * its points and stats go through GraphDataHelper.prepareHeartRate before anything reads them. The
 * views are looked up once in the constructor and reused on every bind, and applyZoneColors tints
 * the bars and zone captions on each bind.
 */
package com.torsazo.companion.health.share

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import sportdetail.DataFormatter
import sportdetail.GraphDataHelper
import com.torsazo.companion.R
import com.torsazo.fitness.core.data.pojo.SportDataType
import com.torsazo.health.common.data.pojo.HeartRateLevel
import com.torsazo.health.companion.sport.view.HeartRateViewNew
import com.torsazo.health.companion.sport.view.TicWatchLogoView
import sport.ui.HeartRateColors
import sport.ui.SportFormatter

class HeartRateViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView) {
    /**
     * Every lookup below runs once, when the holder is built. The properties are non-null, so a
     * layout lacking any of these ids fails at construction rather than at bind time.
     */
    private val layoutHeartRate: LinearLayout = itemView.findViewById(R.id.layout_sport_detail_heart_rate)
    private val positionHeartRateLabel: TextView = itemView.findViewById(R.id.position_heart_rate_label)
    private val tvGraphAvgHeartName: TextView = itemView.findViewById(R.id.tv_graph_avg_heart_name)
    private val tvGraphAvgHeartValue: TextView = itemView.findViewById(R.id.tv_graph_avg_heart_value)
    private val tvGraphAvgHeartUnit: TextView = itemView.findViewById(R.id.tv_graph_avg_heart_unit)
    private val tvGraphTopHeartName: TextView = itemView.findViewById(R.id.tv_graph_top_heart_name)
    private val tvGraphTopHeartValue: TextView = itemView.findViewById(R.id.tv_graph_top_heart_value)
    private val tvGraphTopHeartUnit: TextView = itemView.findViewById(R.id.tv_graph_top_heart_unit)
    private val heartRateGraph: HeartRateViewNew = itemView.findViewById(R.id.heart_rate_graph)
    private val tvWarmUpDurationDesc: TextView = itemView.findViewById(R.id.tv_warm_up_duration_desc)
    private val tvWarmUpDurationValue: TextView = itemView.findViewById(R.id.tv_warm_up_duration_value)
    private val tvWarmUpZone: TextView = itemView.findViewById(R.id.tv_warm_up_zone)
    private val viewWarmUpPercent: ProgressBar = itemView.findViewById(R.id.view_warm_up_percent)
    private val tvFatBurnDurationDesc: TextView = itemView.findViewById(R.id.tv_fat_burn_duration_desc)
    private val tvFatBurnDurationValue: TextView = itemView.findViewById(R.id.tv_fat_burn_duration_value)
    private val tvFatBurnZone: TextView = itemView.findViewById(R.id.tv_fat_burn_zone)
    private val viewFatBurningPercent: ProgressBar = itemView.findViewById(R.id.view_fat_burning_percent)
    private val tvAerobicDurationDesc: TextView = itemView.findViewById(R.id.tv_aerobic_duration_desc)
    private val tvAerobicDurationValue: TextView = itemView.findViewById(R.id.tv_aerobic_duration_value)
    private val tvAerobicZone: TextView = itemView.findViewById(R.id.tv_aerobic_zone)
    private val viewAerobicPercent: ProgressBar = itemView.findViewById(R.id.view_aerobic_percent)
    private val tvAnaerobicDurationDesc: TextView = itemView.findViewById(R.id.tv_anaerobic_duration_desc)
    private val tvAnaerobicDurationValue: TextView = itemView.findViewById(R.id.tv_anaerobic_duration_value)
    private val tvAnaerobicZone: TextView = itemView.findViewById(R.id.tv_anaerobic_zone)
    private val viewAnaerobicPercent: ProgressBar = itemView.findViewById(R.id.view_anaerobic_percent)
    private val tvDangerousDurationDesc: TextView = itemView.findViewById(R.id.tv_dangerous_duration_desc)
    private val tvDangerousDurationValue: TextView = itemView.findViewById(R.id.tv_dangerous_duration_value)
    private val tvDangerousZone: TextView = itemView.findViewById(R.id.tv_dangerous_zone)
    private val viewDangerousPercent: ProgressBar = itemView.findViewById(R.id.view_dangerous_percent)
    private val heartRateLogo: TicWatchLogoView = itemView.findViewById(R.id.heartRateLogo)

    /**
     * Resolves one colour per zone from the colour resource that HeartRateColors maps each
     * HeartRateLevel to. The same colour is used for a zone's progress tint and its description
     * text, so a bar and its caption always match. It depends only on the context, so running it
     * on every bind gives the same result each time.
     */
    private fun applyZoneColors(context: Context) {
        val warmUpColor = ContextCompat.getColor(context, HeartRateColors.heartRateColor(HeartRateLevel.WARM_UP))
        val fatBurnColor = ContextCompat.getColor(context, HeartRateColors.heartRateColor(HeartRateLevel.FAT_BURN))
        val aerobicColor = ContextCompat.getColor(context, HeartRateColors.heartRateColor(HeartRateLevel.AEROBIC))
        val anaerobicColor = ContextCompat.getColor(context, HeartRateColors.heartRateColor(HeartRateLevel.ANAEROBIC))
        val dangerousColor = ContextCompat.getColor(context, HeartRateColors.heartRateColor(HeartRateLevel.DANGEROUS))

        // ColorStateList.valueOf builds a single-colour list, so each bar keeps that tint in every
        // state.
        viewWarmUpPercent.progressTintList = ColorStateList.valueOf(warmUpColor)
        viewFatBurningPercent.progressTintList = ColorStateList.valueOf(fatBurnColor)
        viewAerobicPercent.progressTintList = ColorStateList.valueOf(aerobicColor)
        viewAnaerobicPercent.progressTintList = ColorStateList.valueOf(anaerobicColor)
        viewDangerousPercent.progressTintList = ColorStateList.valueOf(dangerousColor)

        tvWarmUpDurationDesc.setTextColor(warmUpColor)
        tvFatBurnDurationDesc.setTextColor(fatBurnColor)
        tvAerobicDurationDesc.setTextColor(aerobicColor)
        tvAnaerobicDurationDesc.setTextColor(anaerobicColor)
        tvDangerousDurationDesc.setTextColor(dangerousColor)
    }

    /**
     * Fills every view from healthShareData, and showLogo only toggles the logo, using GONE so the
     * logo frees its space. Data preparation must come first, because the text values, the graph
     * and the zone bars all read the points and stats after it.
     */
    fun bindHeartRate(context: Context, healthShareData: HealthShareData, showLogo: Boolean) {
        heartRateLogo.visibility = if (showLogo) View.VISIBLE else View.GONE

        val graphHeartRate = healthShareData.heartRatePoints()
        val maxHeartRate = healthShareData.maxHeartRate()
        val sportStats = healthShareData.sportStats()
        val imperial = healthShareData.isImperial()

        // Runs before sportStats or graphHeartRate is read anywhere below, so whatever it does to
        // the points and stats is what the text, graph and bars show.
        GraphDataHelper.prepareHeartRate(graphHeartRate, maxHeartRate, sportStats)

        // Bottom bar metrics
        val sportDataType = SportDataType.HeartRate
        tvGraphAvgHeartValue.text = DataFormatter.formatValue(sportDataType, healthShareData.averageHeartRate(), imperial)
        tvGraphAvgHeartUnit.text = DataFormatter.unitLabel(context.resources, imperial, sportDataType)
        // The top value comes from sportStats.maxHeartRate, not from maxHeartRate above. The
        // latter serves only as the reference for the graph and the zone ranges.
        tvGraphTopHeartValue.text = DataFormatter.formatValue(sportDataType, sportStats.maxHeartRate, imperial)
        tvGraphTopHeartUnit.text = DataFormatter.unitLabel(context.resources, imperial, sportDataType)

        // Heart rate graph
        heartRateGraph.setDrawGradient(true)
        // The graph receives the reference maximum, the record duration, the recorded max and min
        // from sportStats, and the prepared points.
        heartRateGraph.setHeartRateData(
                maxHeartRate,
                healthShareData.sportRecord().duration,
                sportStats.maxHeartRate,
                sportStats.minHeartRate,
                graphHeartRate,
                imperial
        )

        // Duration progress bars
        val durationTotal = sportStats.warmUpDuration + sportStats.fatBurnDuration + sportStats.aerobicDuration +
                sportStats.anaerobicDuration + sportStats.dangerousDuration
        // Each share is computed as zone duration * 1f / total * 100 and rounded on its own, so
        // the five bars need not sum to 100. Durations 300, 600, 900, 0, 0 give 17, 33, 50, 0, 0,
        // but three equal zones give 33 each, which sums to 99. Multiplying by 1f makes the
        // division floating point. When every duration is 0, the division yields NaN, Math.round
        // turns that into 0, and every bar shows empty.
        viewWarmUpPercent.progress = Math.round(sportStats.warmUpDuration * 1f / durationTotal * 100)
        viewFatBurningPercent.progress = Math.round(sportStats.fatBurnDuration * 1f / durationTotal * 100)
        viewAerobicPercent.progress = Math.round(sportStats.aerobicDuration * 1f / durationTotal * 100)
        viewAnaerobicPercent.progress = Math.round(sportStats.anaerobicDuration * 1f / durationTotal * 100)
        viewDangerousPercent.progress = Math.round(sportStats.dangerousDuration * 1f / durationTotal * 100)

        applyZoneColors(context)

        // Duration values
        tvWarmUpDurationValue.text = SportFormatter.formatElapsedTime(sportStats.warmUpDuration)
        tvFatBurnDurationValue.text = SportFormatter.formatElapsedTime(sportStats.fatBurnDuration)
        tvAerobicDurationValue.text = SportFormatter.formatElapsedTime(sportStats.aerobicDuration)
        tvAnaerobicDurationValue.text = SportFormatter.formatElapsedTime(sportStats.anaerobicDuration)
        tvDangerousDurationValue.text = SportFormatter.formatElapsedTime(sportStats.dangerousDuration)

        // Zone labels
        val heartRateUnit = DataFormatter.unitLabel(context.resources, imperial, sportDataType)
        // Each label is the start, a hyphen, the end and the unit, with no spaces, and
        // HeartRateLevel derives both bounds from maxHeartRate. If those return 120 and 140, the
        // text is "120-140" followed by the unit label.
        tvWarmUpZone.text = HeartRateLevel.startHeartRateOf(HeartRateLevel.WARM_UP, maxHeartRate).toString() +
                "-" + HeartRateLevel.endHeartRateOf(HeartRateLevel.WARM_UP, maxHeartRate) + heartRateUnit
        tvFatBurnZone.text = HeartRateLevel.startHeartRateOf(HeartRateLevel.FAT_BURN, maxHeartRate).toString() +
                "-" + HeartRateLevel.endHeartRateOf(HeartRateLevel.FAT_BURN, maxHeartRate) + heartRateUnit
        tvAerobicZone.text = HeartRateLevel.startHeartRateOf(HeartRateLevel.AEROBIC, maxHeartRate).toString() +
                "-" + HeartRateLevel.endHeartRateOf(HeartRateLevel.AEROBIC, maxHeartRate) + heartRateUnit
        tvAnaerobicZone.text = HeartRateLevel.startHeartRateOf(HeartRateLevel.ANAEROBIC, maxHeartRate).toString() +
                "-" + HeartRateLevel.endHeartRateOf(HeartRateLevel.ANAEROBIC, maxHeartRate) + heartRateUnit
        // The dangerous zone has no upper bound, so its label is the greater-than-or-equal sign
        // followed by the zone's start and the unit.
        tvDangerousZone.text = "\u2265" + HeartRateLevel.startHeartRateOf(HeartRateLevel.DANGEROUS, maxHeartRate) + heartRateUnit
    }
}
