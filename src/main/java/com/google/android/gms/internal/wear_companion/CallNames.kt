package com.google.android.gms.internal.wear_companion

import app.settings.SettingManager
import com.google.android.libraries.wear.protogen.SharedSetting

// Names as the outgoing call listeners call them.

/** The changes of a shared setting, as the outgoing call startup listener observes them. */
internal fun <T> SettingManager.observeSettingChanges(setting: SharedSetting<T>) = observeShared(setting)

/** Writes a shared setting. */
internal fun <T> SettingManager.updateSetting(setting: SharedSetting<T>, value: T) = setShared(setting, value)

/** The command of the watch's V1 call message (3 starts a call). */
internal val CallCommand.commandValue: Int
  get() = command

/** Writes a data item (not urgent), as the emergency number sync writes its list. */
internal suspend fun DataClientWriter.putData(path: String, bytes: ByteArray) = writeDataItem(path, bytes, emptyMap(), false)

/** Silences the phone's ringer through the watch link's telephony client, as the call manager names it. */
internal suspend fun AwaitableCallback.silenceRinger() = awaitResult()

/** The same, as the incoming call telephony names it. */
internal suspend fun AwaitableCallback.setRingerSilenced() = awaitResult()
