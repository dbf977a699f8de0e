package com.torsazo.health.connect.step.view

/** The values one series of bars shows in the chart's detail window, and its highest bar top. */
class ValueTotals(val value: Long, val secondValue: Long, val top: Float)
