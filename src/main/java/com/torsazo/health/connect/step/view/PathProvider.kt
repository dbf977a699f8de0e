/*
 * Each call returns a new, empty Path with nothing shared.
 */
package com.torsazo.health.connect.step.view

import android.graphics.Path

internal object PathProvider : () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
