/*
 * The chart view calls these to place and fill a detail window and to hide it.
 */
package com.torsazo.health.connect.step.view

interface WindowListener {
    fun showWindow(leftPosition:Float,centerX:Float,leftValue:Long,rightValue:Long,timeStr:String)

    fun hideWindow()
}
