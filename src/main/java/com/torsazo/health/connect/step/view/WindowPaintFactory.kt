/*
 * Returns a new anti-aliased Paint with default settings on every call.
 */
package com.torsazo.health.connect.step.view

import android.graphics.Paint

internal object WindowPaintFactory : () -> Paint {
    override fun invoke(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
