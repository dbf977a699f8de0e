/*
 * Each call returns a new Rect with all four edges at zero.
 */
package com.torsazo.health.connect.step.view

import android.graphics.Rect

internal object RectProvider : () -> Rect {
    override fun invoke(): Rect {
        return Rect()
    }
}
