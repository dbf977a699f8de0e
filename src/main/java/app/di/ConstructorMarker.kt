/*
 * Holds no state; its constructor takes a DefaultConstructorMarker argument and ignores it.
 */
package app.di

import kotlin.jvm.internal.DefaultConstructorMarker

internal class ConstructorMarker(
    @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?,
)
