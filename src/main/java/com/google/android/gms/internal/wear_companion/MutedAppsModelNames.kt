/*
 * Converts the muted apps setting to sets of app keys and back, and names the SettingManager calls
 * the muted apps model uses to observe, release and save shared settings.
 */
package com.google.android.gms.internal.wear_companion

import app.companion.MutedAppsSetting
import app.settings.SettingManager
import com.google.android.libraries.wear.protogen.SharedSetting

/** The muted apps setting as the muted apps model reads and writes it. */
internal object MutedAppsSettings {
  /**
   * Returns a new mutable set, so the model can add or remove keys without touching the setting it
   * read.
   */
  fun mutedAppsFrom(setting: MutedAppsSetting): MutableSet<AppKey> = setting.toAppKeys().toMutableSet()

  fun unmutedAppsFrom(setting: MutedAppsSetting): MutableSet<AppKey> = setting.toUnmutedAppKeys().toMutableSet()

  /**
   * Takes both sets, the reverse of the two readers above, so one saved setting carries both the
   * muted and the unmuted keys.
   */
  fun toProto(mutedApps: Set<AppKey>, unmutedApps: Set<AppKey>) = mutedApps.toMutedAppsSetting(unmutedApps)
}

internal fun MainDispatcherHolder.get() = dispatcher

internal fun <T> SettingManager.observe(setting: SharedSetting<T>) = observeShared(setting)

internal fun SettingManager.unobserve(stream: reactive.StateFlow<*>) = release(stream)

internal fun <T> SettingManager.save(setting: SharedSetting<T>, value: T) = setShared(setting, value)
