/*
 * Writes the dynamic ringer controller's state to the dump writer. Plain controller fields are
 * printed first. Four setting and data lookups are then started concurrently in the caller's
 * scope, and their results are printed in a fixed order as each is awaited. The watch lines are
 * indented one level deeper than the rest.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Builds the dumpsys text. */
internal suspend fun StateDumpWriter(
    scope: CoroutineScope,
    writer: IndentingPrintWriter,
    controller: DynamicRingerControllerImpl
) {
    writer.println("Setting job running: ${controller.silenceStateJob?.isActive}")
    writer.println("Silence job running: ${controller.ringerStatusJob?.isActive}")
    writer.println("Current setting value: ${controller.silenceStateFlow.value}")
    writer.println("Currently set hints: ${controller.communicator.getHints()}")
    writer.println("Time started: ${controller.startTime}")
    writer.println("Time last update received: ${controller.silenceEndTime}")

    // The lock is held only for this read, so the slower fetches below run without it.
    synchronized(controller.stateLock) {
        writer.println("Bluetooth nodes: ${controller.connectedNodeIds}")
    }

    // All four fetches start before any await, so their waits overlap instead of adding up.
    val silenceNotificationsFetch = scope.async {
        SilenceNotificationsSettingFetcher(controller)
    }
    val silenceCallsFetch = scope.async {
        SilenceCallsSettingFetcher(controller)
    }
    val phoneStateFetch = scope.async {
        PhoneStateFetcher(controller)
    }
    val watchStateFetch = scope.async {
        WatchStatesFetcher(controller)
    }

    val silenceNotificationsSettingState = silenceNotificationsFetch.await()
    writer.println("Notif setting from DB: $silenceNotificationsSettingState")

    val silenceCallsSettingState = silenceCallsFetch.await()
    writer.println("Call setting from DB: $silenceCallsSettingState")

    val phoneState = phoneStateFetch.await()
    writer.println("Phone state from GMS: $phoneState")

    writer.println("Watch state from GMS:")
    writer.indentLevel = writer.indentLevel + 1
    // The finally block restores the indent even if the fetch throws or the timeout cancels it.
    try {
        watchStateFetch.await().forEach(writer::println)
    } finally {
        writer.indentLevel = writer.indentLevel - 1
    }
}
