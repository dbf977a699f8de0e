/*
 * Each call returns a new RectF with all four edges at zero.
 */
package com.torsazo.health.connect.step.view

import android.graphics.RectF

internal object RectFProvider : () -> RectF {
    override fun invoke(): RectF {
        return RectF()
    }
}
