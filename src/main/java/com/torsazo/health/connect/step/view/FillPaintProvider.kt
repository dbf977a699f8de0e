/*
 * Each call creates a new Paint with anti-aliasing switched on.
 */
package com.torsazo.health.connect.step.view

import android.graphics.Paint

internal object FillPaintProvider : () -> Paint {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
