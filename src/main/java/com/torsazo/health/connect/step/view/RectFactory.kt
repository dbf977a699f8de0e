/*
 * Returns a new empty Rect, all edges zero, on every call.
 */
package com.torsazo.health.connect.step.view

import android.graphics.Rect

internal object RectFactory : () -> Rect {
    override fun invoke(): Rect {
        return Rect()
    }
}
