/*
 * Builds view intents that open the assistant app's device setup for a watch identified by node id
 * and MAC address. Both public methods delegate to getDeepLinkIntent and differ only in the opaque
 * data payload. The package manager decides whether the deep link is opened directly or wrapped
 * inside a web link.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Provides an Intent to configure a GoogleAssistant device. */
class GoogleAssistantIntentProvider(private val packageManager: PackageManager) {

    /**
     * Packs the payload, MAC address and node id into query parameters of one deep link, with
     * is_3p_app always true. It then picks the target by whether the assistant app is enabled and
     * supported.
     */
    private fun getDeepLinkIntent(watchNodeId: String, macAddress: String, data: String): Intent {
        val agsaEnabledAndSupported = packageManager.isAgsaEnabledAndSupported

        val deeplink = Uri.parse("googleapp://deeplink/").buildUpon()
            .appendQueryParameter("data", data)
            .appendQueryParameter("assistant_device_id", macAddress)
            .appendQueryParameter("node_id", watchNodeId)
            .appendQueryParameter("is_3p_app", "true")
            .build()

        val intent = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
        // When the app is not usable, the deep link is carried as the al parameter of a web link,
        // and the intent is bound to a different package.
        if (!agsaEnabledAndSupported) {
            return intent
                .setData(
                    Uri.parse("https://search.app.goo.gl/?link=https://assistant.google.com&apn=com.google.android.googlequicksearchbox&amv=301195453")
                        .buildUpon().appendQueryParameter("al", deeplink.toString()).build()
                )
                .setPackage("com.google.android.gms")
        }
        return intent.setData(deeplink).setPackage("com.google.android.googlequicksearchbox")
    }

    fun getSetupIntent(watchNodeId: String, watchMacAddress: String): Intent {
        return getDeepLinkIntent(
            watchNodeId,
            watchMacAddress,
            "CkwBDb3mGzBFAiBEjfXF_UP3ceBC2e8ZPEsbulAlJHkQLvh-OThexVX_0gIhAPC88za04aryx3BV-4UMwrK2YEDCFMG24w3mBXha8rekEm8KBgjR5s2PARIICOgFEgNvcGEaNRIzCAkSL_rxnKMJKQgBIh9jb20uZ29vZ2xlLmFuZHJvaWQud2VhcmFibGUuYXBwKAFAAVABIiQKImh0dHA6Ly9hc3Npc3RhbnQuZ29vZ2xlLmNvbS9kZXZpY2U"
        )
    }

    fun getFallbackSetupIntent(watchNodeId: String, watchMacAddress: String): Intent {
        return getDeepLinkIntent(
            watchNodeId,
            watchMacAddress,
            "CkwBDb3mGzBFAiByjzhj2jhrsuvdvY09VCD4yzPjmAqDzFWNcOgKQEN1ngIhAIuXc45yhUANHWi_IGoBjz09Ay2JsoFAhp3rK2JHnRiTEm0KBgjR5s2PARIICOgFEgNvcGEaMxIxCAkSLfrxnKMJJwgBIh9jb20uZ29vZ2xlLmFuZHJvaWQud2VhcmFibGUuYXBwKAFAASIkCiJodHRwOi8vYXNzaXN0YW50Lmdvb2dsZS5jb20vZGV2aWNl"
        )
    }
}
