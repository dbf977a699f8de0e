/*
 * Creates a SettingFlow that observes the given setting through this SettingManager.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.protogen.SharedSetting
import app.settings.SettingManager

internal fun <T> SettingManager.asSettingFlow(setting: SharedSetting<T>) = SettingFlow(setting, this)
