/*
 * Lists the companion packages and capability names allowed on untethered connections while setup
 * has started, and on restricted connections at both statuses. Unlike the data-item params
 * objects, it adds no filters and only feeds the package and capability lists.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.model.ConnectionType
import com.google.android.libraries.wear.companion.setup.watchsetupstatus.WatchSetupStatus
import kotlin.jvm.internal.Lambda

/**
 * Params for the allowed companion packages and capabilities.
 */
public object CapabilityAndPackageParams : Lambda<Unit>(1), (ConnectionParamsBuilder) -> Unit {
    override fun invoke(p1: ConnectionParamsBuilder): Unit = configure(p1)

    public fun configure(p1: ConnectionParamsBuilder) {
        p1.supportedConnectionTypes = mapOf(
                ConnectionType.UNTETHERED to setOf(WatchSetupStatus.STARTED),
                ConnectionType.RESTRICTED to
                        setOf(WatchSetupStatus.STARTED, WatchSetupStatus.FINISHED)
            )

        // These are package names, not data item paths; if mergeParams later unions these params
        // with others, a name repeated elsewhere adds no duplicate.
        p1.addPackages(
        "com.google.android.wearable.app",
        "com.google.android.wearable.setupwizard",
        )
        // Each entry is compared as a whole string by matches and unioned by mergeParams, so
        // changing a spelling here yields a different params set.
        p1.addCapabilities(
        "media_notification_message_watch",
        "fall_detection_capability",
        "wifi",
        "speaker",
        "cellular",
        "accounts",
        "legacy_calling",
        "setup_protocomm_channel",
        "wifi_ap_list_supported",
        "capability_wear_1p_license_v2",
        "capability_phone_switching",
        "battery_api_v2",
        "/account/capability/watch/account_apis",
        "3p_oauth_provider",
        "handle_remote_intent",
        "handle_remote_intent_data",
        "calendar_event_handler",
        "le_handle_remote_action",
        "third_party_media_controls",
        )

    }
}
