/*
 * The filters offered for the app mute list.
 */
package com.torsazo.companion.settings.notification

internal enum class FilteringOption {
    RECENTLY_NOTIFIED,
    FREQUENTLY_NOTIFIED,
    MUTED_APPS,
    ALL_APPS
}
