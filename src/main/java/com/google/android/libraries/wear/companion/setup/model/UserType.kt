package com.google.android.libraries.wear.companion.setup.model

/** Who wears the watch being set up. */
enum class UserType {
  STANDARD,
  SUPERVISED_CHILD,
}
