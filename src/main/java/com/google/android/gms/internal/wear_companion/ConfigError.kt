package com.google.android.gms.internal.wear_companion

/** Why the connection restrictions of a watch could not be updated: the failing stage. */
internal sealed class ConfigError(message: String) : Exception(message) {
  object CONFIG_NOT_LOADED : ConfigError("connection configs could not be loaded")

  object CONFIG_NOT_FOUND : ConfigError("no connection config for the watch")

  object CONFIG_UPDATE_ERROR : ConfigError("the connection config could not be updated")

  object CONFIG_DISABLE_ERROR : ConfigError("the connection could not be disabled")

  object CONFIG_RE_ENABLE_ERROR : ConfigError("the connection could not be enabled again")
}
