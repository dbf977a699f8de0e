package com.google.android.gms.internal.wear_companion

/** The kind of setup flow that the setup logger records: the default one, a standalone or restricted watch, or a phone switch. */
enum class SetupType {
  DEFAULT,
  STANDALONE,
  RESTRICTED,
  PHONE_SWITCHING,
}
