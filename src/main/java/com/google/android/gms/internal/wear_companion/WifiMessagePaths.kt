package com.google.android.gms.internal.wear_companion

/**
 * The message paths of the watch's Wi-Fi setup. Adding a network, its result and its
 * cancellation use the paths of the watch's Wi-Fi entry messages (WifiEntryPresenter,
 * WifiEntryMessageListener).
 */
enum class WifiMessagePaths(val path: String) {
  START_SCAN("/wifi/wifi_start_scan"),
  STOP_SCAN("/wifi/wifi_stop_scan"),
  ScanStatusPath("/wifi/wifi_scan_results"),
  ADD_NETWORK("/wifi/wifi_add_network"),
  ADD_NETWORK_RESULT("/wifi/wifi_report_setting_result"),
  CANCEL_ADD_NETWORK("/wifi/wifi_request_cancelled"),
}
