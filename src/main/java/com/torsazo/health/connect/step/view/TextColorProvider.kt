/*
 * Resolves the theme's textColorPrimary from the chart's context each call. If the theme lacks
 * that attribute, it falls back to the defaultTextPrimary color resource.
 */
package com.torsazo.health.connect.step.view

import androidx.core.content.ContextCompat
import palette.ColorIds
import com.google.android.material.color.MaterialColors

internal class TextColorProvider(private val chart: StepChartView ) : () -> Int {
    override fun invoke(): Int {
        return MaterialColors.getColor(
            chart.context,
            android.R.attr.textColorPrimary,
            ContextCompat.getColor(chart.context, ColorIds.defaultTextPrimary)
        )
    }
}
