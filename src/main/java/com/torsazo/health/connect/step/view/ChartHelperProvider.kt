/*
 * Each call builds a new MessageHandler bound to the given StepChartView.
 */
package com.torsazo.health.connect.step.view

internal class ChartHelperProvider(private val chart: StepChartView): () -> MessageHandler {
    override fun invoke(): MessageHandler {
        return MessageHandler(chart)
    }
}
