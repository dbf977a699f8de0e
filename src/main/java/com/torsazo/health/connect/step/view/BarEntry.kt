package com.torsazo.health.connect.step.view

/**
 * One bar of the step chart: its bounds, its step counts (secondValue -1 when hidden), the y range
 * of its connect line, its time label and the series it belongs to.
 */
class BarEntry
constructor(
    val left:Float,
    val right:Float,
    var top:Float,
    var bottom:Float,
    var value:Long,
    var secondValue:Long,
    var startY:Float,
    var endY:Float,
    val timeStr:String,
    val type:Int
) {
}
