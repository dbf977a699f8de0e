package com.google.android.gms.internal.wear_companion

import android.net.Uri
import java.util.Locale

/** Provides privacy terms URL based on the provided rowLe. */
internal class PrivacyPolicyLink(private val rowLe: ProxyAvailabilityCheck) {
    /** Provides the China or international Privacy Policy link based on [rowLe] */
    val privacyPolicyUri: Uri =
        Uri.parse(
            String.format(
                if (rowLe.isAvailable) "https://www.google.cn/intl/%s/privacy.html" else "https://www.google.com/intl/%s/privacy.html",
                Locale.getDefault().toLanguageTag(),
            ),
        )
}
