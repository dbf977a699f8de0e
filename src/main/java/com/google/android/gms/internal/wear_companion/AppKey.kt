/*
 * Identifies an app by package name together with its AppType.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.AppType

data class AppKey(val packageName: String, val type: AppType)
