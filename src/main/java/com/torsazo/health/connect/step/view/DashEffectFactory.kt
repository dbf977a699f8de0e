/*
 * Returns, on every call, a new dash effect of alternating 4-unit dashes and gaps.
 */
package com.torsazo.health.connect.step.view

import android.graphics.DashPathEffect

internal object DashEffectFactory : () -> DashPathEffect {
    override fun invoke(): DashPathEffect {
        return DashPathEffect(floatArrayOf(4f, 4f), 0f)
    }
}
