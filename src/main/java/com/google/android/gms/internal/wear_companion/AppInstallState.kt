package com.google.android.gms.internal.wear_companion

/** Whether an app was installed on the watch or removed from it. */
enum class AppInstallState {
  INSTALLED,
  UNINSTALLED,
}
