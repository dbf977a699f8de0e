package com.google.android.gms.internal.wear_companion

/** The log tag of the watch's Wi-Fi setup, shared by WifiSetupController and its listeners. */
internal object WifiConnectionLog {
  fun tag(): String = WifiSetupController.TAG
}
