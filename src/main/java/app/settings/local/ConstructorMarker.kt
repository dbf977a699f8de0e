/*
 * A class whose one constructor takes a nullable DefaultConstructorMarker and keeps nothing from
 * it.
 */
package app.settings.local

import kotlin.jvm.internal.DefaultConstructorMarker

internal class ConstructorMarker(
    @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?,
)
