package com.google.android.gms.internal.wear_companion

/** Companion object of the WebView setup step. */
internal object WebViewSetupCompanion {

}
