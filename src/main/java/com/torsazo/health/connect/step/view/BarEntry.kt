package com.torsazo.health.connect.step.view

/**
 * left and top are fixed once built; bottom and times stay mutable.
 */
class BarEntry
constructor(
    val left:Float,
    val top:Float,
    var bottom:Float,
    private var right:Float,
    var startTime:Long,
    var endTime:Long,
    private var value:Float,
    private var extra:Float,
    val timeStr:String,
    val index:Int
) {
}
