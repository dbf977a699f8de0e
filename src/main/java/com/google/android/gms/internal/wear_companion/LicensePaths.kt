package com.google.android.gms.internal.wear_companion

/**
 * The watch paths of the licenses exchange: the message path a data request goes to, and the data
 * item path of the licenses index. App and system license items lie at the paths the index names.
 */
enum class LicensePaths(val path: String) {
  LICENSE_PATH("/licenses/request"),
  INDEX("/licenses/index"),
}
